/*
 * Request carrying one channel number; the field is public and also has a setter, and toString
 * prints its value.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetModetRequest extends BaseCmdRequest {

    public int channelNo;//通道号

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    @Override
    public String toString() {
        return "GetModetRequest{" +
                "channelNo=" + channelNo +
                '}';
    }
}
