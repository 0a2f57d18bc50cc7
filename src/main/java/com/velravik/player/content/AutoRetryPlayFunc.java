/*
 * Decides whether a failed play is retried: it retries only while a player is given and the video
 * dispatcher still holds at least one callback for the device, and then leaves the count and
 * period rules to RetryFunc.needRetry.
 */
package com.velravik.player.content;

import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.rxhelper.RetryFunc;
import com.velravik.video.sdk.player.VelravikPlayer;

public class AutoRetryPlayFunc extends RetryFunc{
	private String deviceId;
	private final VelravikPlayer player;
	public AutoRetryPlayFunc(String devId, int count, long period, boolean exponential, VelravikPlayer player) {
		super(count, period, exponential);
		this.player = player;
		this.deviceId = devId;
	}
	/**
	 * 固定周期
	 */
	public AutoRetryPlayFunc(String devId, long period, VelravikPlayer player) {
		// Sets only the period; the retry count is whatever RetryFunc's no-argument constructor
		// leaves.
		setPeriod(period);
		this.player = player;
		this.deviceId = devId;
	}

	@Override
	public boolean needRetry() {
		int callbacksCount =
				SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(deviceId);
		boolean bNeedRetry = false;

			if (player != null && SdkManager.get().cbDispatcher().videoDispatcher().getCallbacksCount(deviceId) > 0) {
				Log.d("RetryPlayFunc", "devId = " + deviceId + "; callbackcount = " + callbacksCount);
				bNeedRetry = super.needRetry();
			} else{
				Log.d("RetryPlayFunc", "NOT NEED RETRY ---- devId = " + deviceId + "; callbackcount = " + callbacksCount);
			}

		return bNeedRetry;
	}
}
