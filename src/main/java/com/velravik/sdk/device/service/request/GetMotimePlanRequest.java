/*
 * Request object carrying one channel number in the public field channelNo, reachable directly or
 * through the getter and setter.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetMotimePlanRequest extends BaseCmdRequest {
    public int channelNo;

    /**
     * The text labels the value channelNo, matching the field name here rather than ch_no.
     */
    @Override public String toString() {
        return "GetMotimePlanRequest{" +
                "channelNo=" + channelNo +
                '}';
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

}
