/*
 * Base for a watched device: it holds shared identity, type, channel-count and online fields plus
 * abstract per-channel state accessors for video, audio, talk and record. The fields are
 * package-private so the builders in this package fill them directly. Of these fields, only
 * chan_num has a public setter after construction.
 */
package com.velravik.video.player.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * 观看视频的设备，可能是多通道也可能是单通道
 */
public abstract class VideoDevice {
    String device_id;
    List<ProductType> deviceType;
    int chan_num;
    int total_chan;
    int avilable_chan;
    OnlineType onlineType;

    public String getDevice_id() {
        return device_id;
    }

    public List<ProductType> getDeviceType() {
        return deviceType;
    }

    public int getChan_num() {
        return chan_num;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    public int getTotal_chan() {
        return total_chan;
    }

    public int getAvilable_chan() {
        return avilable_chan;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    /**
     * How cur_chan is used depends on the subclass: MultiDevice keys its state by it, while
     * SingleDevice ignores it.
     */
    public abstract MediaState getVideoState(int cur_chan);

    public abstract MediaState getAudioState(int cur_chan);

    public abstract MediaState getTalkState(int cur_chan);

    public abstract MediaState getRecordState(int cur_chan);

    public abstract void setVideoState(int cur_chan, MediaState state);

    public abstract void setAudioState(int cur_chan, MediaState state);

    public abstract void setTalkState(int cur_chan, MediaState state);

    public abstract void setRecordState(int cur_chan, MediaState state);
}
