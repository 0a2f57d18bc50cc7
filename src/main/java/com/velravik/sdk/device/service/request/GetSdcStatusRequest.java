/*
 * Request object holding one channel number in the public field channelNo, which can be set
 * directly or through setChannelNo.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetSdcStatusRequest extends BaseCmdRequest{

    /**
     * 0
     */
    public int channelNo;

    /**
     * Prints the field under its own name channelNo; the value is 0 if nothing was assigned.
     */
    @Override
    public String toString() {
        return "GetSdcStatusRequest{" +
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
