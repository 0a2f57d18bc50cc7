/*
 * Request object holding one NvrChannelType fixed at construction; getNvrChannelType turns it into
 * an int, falling back to 0 when the type is null.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.NvrChannelType;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * cmd: nvr_get_channels
 */
public class NvrGetChannelsRequest extends BaseCmdRequest {
    /**
     * Final, so the type chosen in the constructor cannot change afterwards.
     */
    private final NvrChannelType mChannelType;

    public NvrGetChannelsRequest(NvrChannelType type) {
        mChannelType = type;
    }

    /**
     * A null type yields 0 and any other type yields its getNum() value, so callers receive an int
     * without their own null check.
     */
    public int getNvrChannelType() {
        return mChannelType == null ? 0 : mChannelType.getNum();
    }

    @Override
    public String toString() {
        return "NvrGetChannelsRequest{" +
                "mChannelType=" + mChannelType +
                '}';
    }

    public NvrChannelType getmChannelType() {
        return mChannelType;
    }
}
