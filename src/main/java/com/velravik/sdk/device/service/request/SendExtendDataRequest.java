/*
 * Request object carrying a channel number and a byte array; checkNull reports true while the
 * array is null, and toString prints every byte.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

/**
 * 传输外置数据
 */
public class SendExtendDataRequest extends BaseCmdRequest {

    /**
     * ch_no : 0-9
     * data : binary
     */

    int ch_no;
    byte[] data;

    /**
     * Only data is checked; an empty array is not null and so passes.
     */
    @Override public boolean checkNull() {
        return data == null;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show up in this
     * request.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for a null array and otherwise each byte as a signed
        // decimal, for example [1, -1].
        return "SendExtendDataRequest{" +
                "ch_no=" + ch_no +
                ", data=" + Arrays.toString(data) +
                '}';
    }

}
