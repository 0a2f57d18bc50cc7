/*
 * Holds one state of each kind (video, audio, talk, record) for a single-channel device. Every
 * getter and setter ignores its channel argument, so any channel number reads and writes the same
 * four fields. The Builder copies the shared device fields and starts all four states at IDLE. The
 * builder's cur_chan is stored as the device's chan_num.
 */
package com.velravik.video.player.bean;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * 单通道设备，获取和设置状态时忽略传入的 channel
 */
public class SingleDevice extends VideoDevice {

    private MediaState mVideoState;
    private MediaState mAudioState;
    private MediaState mTalkState;
    private MediaState mRecordState;

    /**
     * Private, so devices are only made through the Builder, which guarantees the four states
     * start non-null.
     */
    private SingleDevice() {}

    @Override
    public MediaState getVideoState(int cur_chan) {
        // The channel is ignored: a state set through channel 2 is what a read through channel 1
        // returns.
        return mVideoState;
    }

    @Override
    public MediaState getAudioState(int cur_chan) {
        return mAudioState;
    }

    @Override
    public MediaState getTalkState(int cur_chan) {
        return mTalkState;
    }

    @Override
    public MediaState getRecordState(int cur_chan) {
        return mRecordState;
    }

    @Override
    public void setVideoState(int cur_chan, MediaState state) {
        // Replaces the single video state no matter which channel is given.
        this.mVideoState = state;
    }

    @Override
    public void setAudioState(int cur_chan, MediaState state) {
        this.mAudioState = state;
    }

    @Override
    public void setTalkState(int cur_chan, MediaState state) {
        this.mTalkState = state;
    }

    @Override
    public void setRecordState(int cur_chan, MediaState state) {
        this.mRecordState = state;
    }

    public static class Builder {
        String device_id;
        List<ProductType> deviceType;
        int cur_chan;
        int total_chan;
        int aviliable_chan;
        OnlineType onlineType;

        /**
         * No setters exist for these four, so every built device starts with all states IDLE.
         */
        private MediaState mVideoState = MediaState.IDLE;
        private MediaState mAudioState = MediaState.IDLE;
        private MediaState mTalkState = MediaState.IDLE;
        private MediaState mRecordState = MediaState.IDLE;

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setCur_chan(int cur_chan) {
            this.cur_chan = cur_chan;
            return this;
        }

        public Builder setTotal_chan(int total_chan) {
            this.total_chan = total_chan;
            return this;
        }

        public Builder setAviliable_chan(int aviliable_chan) {
            this.aviliable_chan = aviliable_chan;
            return this;
        }

        public Builder setOnlineType(OnlineType onlineType) {
            this.onlineType = onlineType;
            return this;
        }

        public SingleDevice build() {
            SingleDevice device = new SingleDevice();
            device.deviceType = this.deviceType;
            device.device_id = this.device_id;
            device.avilable_chan = this.aviliable_chan;
            // The value given to setCur_chan ends up as chan_num, so getChan_num reports it.
            device.chan_num = cur_chan;
            device.total_chan = total_chan;
            device.onlineType = onlineType;
            device.mRecordState = this.mRecordState;
            device.mVideoState = this.mVideoState;
            device.mAudioState = this.mAudioState;
            device.mTalkState = this.mTalkState;
            return device;
        }
    }
}
