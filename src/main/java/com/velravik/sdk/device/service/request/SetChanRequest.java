/*
 * Command request listing channels as an int array, plus a separately stored count, for one
 * channel number.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetChanRequest extends BaseCmdRequest {
	/**
	 * Only a missing array fails the check; chans_count is never compared with its length.
	 */
	@Override public boolean checkNull() {
		return chans == null;
	}

	int ch_no;
	int chans_count;
	int[] chans;

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	public int getChans_count() {
		return chans_count;
	}

	public void setChans_count(int chans_count) {
		this.chans_count = chans_count;
	}

	public int[] getChans() {
		return chans;
	}

	/**
	 * Stores the caller's array reference without copying it.
	 */
	public void setChans(int[] chans) {
		this.chans = chans;
	}


	@Override public String toString() {
		return "SetChanRequest{" +
				"ch_no=" + ch_no +
				", chans_count=" + chans_count +
				", chans=" + Arrays.toString(chans) +
				'}';
	}
}
