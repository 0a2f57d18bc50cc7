package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request bean whose ch_no field is public yet also exposed as getChannelNo/setChannelNo; toString
 * prints it as channelNo under the GetBatteryStatus label.
 */
public class GetBatteryStatusRequest extends BaseCmdRequest {
    public int ch_no;
    public int getChannelNo() {
        return ch_no;
    }

    public void setChannelNo(int channelNo) {
        this.ch_no = channelNo;
    }

    @Override
    public String toString() {
        return "GetBatteryStatus{" +
                "channelNo=" + ch_no +
                '}';
    }
}
