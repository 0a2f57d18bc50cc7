/*
 * Holds one channel name string, null until setChan_name is called; toString wraps it in single
 * quotes, so a null name prints as 'null'.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetChannelNameResponse extends BaseCmdResponse {

    String chan_name;

    public String getChan_name() {
        return chan_name;
    }

    public void setChan_name(String chan_name) {
        this.chan_name = chan_name;
    }

    @Override
    public String toString() {
        return "GetChannelNameResponse{" +
                "chan_name='" + chan_name + '\'' +
                '}';
    }
}
