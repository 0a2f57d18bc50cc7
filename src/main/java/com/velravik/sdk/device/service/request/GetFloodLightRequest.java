/*
 * Request object holding one channel number; its accessors use the name channelNo while the value
 * lives in the public field ch_no.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 获取灯光
 */

public class GetFloodLightRequest extends BaseCmdRequest{

    /**
     * Public, so code may set it directly instead of calling setChannelNo; either way the value
     * starts at 0.
     */
    public int ch_no;

    public int getChannelNo() {
        return ch_no;
    }

    public void setChannelNo(int channelNo) {
        this.ch_no = channelNo;
    }

    @Override
    public String toString() {
        return "GetFloodLightRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
