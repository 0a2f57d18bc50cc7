/*
 * Request object whose only payload is a channel number, held here as a long rather than an int.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetSecKeyRequest extends BaseCmdRequest{
    /**
     * ch_no : 1
     */

    long ch_no;

    /**
     * Returns long, so callers storing it in an int need an explicit cast.
     */
    public long getCh_no() {
        return ch_no;
    }

    public void setCh_no(long ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetSecKeyRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
