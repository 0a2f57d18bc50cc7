/*
 * Request object pairing a channel number with an NvrChannelInfo. Its checkNull reports true when
 * the info is missing and otherwise passes the question on to the info object itself, so validity
 * depends on both objects. The channel number is a plain int that is not part of that check.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.NvrChannelInfo;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @see NvrChannelInfo
 */
public class NvrSetChannelInfoRequest extends BaseCmdRequest {

    /**
     * 通道ID
     */
    int channelNo;
    /**
     * 通道信息
     */
    NvrChannelInfo channelInfo;

    /**
     * Overrides the base check: when channelInfo is null the result is true; when it is set, the
     * result is whatever channelInfo.checkNull() returns.
     */
    @Override public boolean checkNull() {
        // Tested first so that channelInfo.checkNull() is reached only on a non-null object.
        boolean isNull = channelInfo == null;
        return !isNull ? channelInfo.checkNull() : isNull;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public NvrChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(NvrChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public String toString() {
        return "NvrSetChannelInfoRequest{" +
                "channelNo=" + channelNo +
                ", channelInfo=" + channelInfo +
                '}';
    }
}
