/*
 * Keeps video, audio, talk and record states separately for each channel of a multi-channel
 * device, in four maps keyed by channel number. The Builder copies the shared device fields and
 * seeds every map with IDLE for channels 1 through chan_num, so channel numbers are 1-based. A
 * getter for a channel outside that range returns null until a setter stores a state for it.
 * Setters accept any channel and add or overwrite its entry.
 */
package com.velravik.video.player.bean;

import android.support.v4.util.ArrayMap;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;
import java.util.Map;

/**
 * 多通道设备，每个通道单独保存状态
 */
public class MultiDevice extends VideoDevice {

    private Map<Integer, MediaState> mVideoStateMap;
    private Map<Integer, MediaState> mAudioStateMap;
    private Map<Integer, MediaState> mTalkStateMap;
    private Map<Integer, MediaState> mRecordStateMap;

    /**
     * Package-private, and the maps start empty; the Builder is what fills them with initial
     * states.
     */
    MultiDevice() {
        mVideoStateMap = new ArrayMap<>();
        mAudioStateMap = new ArrayMap<>();
        mTalkStateMap = new ArrayMap<>();
        mRecordStateMap = new ArrayMap<>();
    }

    @Override
    public MediaState getVideoState(int cur_chan) {
        // The int channel is boxed into the map key; a channel never seeded or set yields null.
        return mVideoStateMap.get(cur_chan);
    }

    @Override
    public MediaState getAudioState(int cur_chan) {
        return mAudioStateMap.get(cur_chan);
    }

    @Override
    public MediaState getTalkState(int cur_chan) {
        return mTalkStateMap.get(cur_chan);
    }

    @Override
    public MediaState getRecordState(int cur_chan) {
        return mRecordStateMap.get(cur_chan);
    }

    @Override
    public void setVideoState(int cur_chan, MediaState state) {
        // Overwrites the channel's state, or adds the channel if it was not seeded by the Builder.
        mVideoStateMap.put(cur_chan, state);
    }

    @Override
    public void setAudioState(int cur_chan, MediaState state) {
        mAudioStateMap.put(cur_chan, state);
    }

    @Override
    public void setTalkState(int cur_chan, MediaState state) {
        mTalkStateMap.put(cur_chan, state);
    }

    @Override
    public void setRecordState(int cur_chan, MediaState state) {
        mRecordStateMap.put(cur_chan, state);
    }

    public static class Builder {
        String device_id;
        List<ProductType> deviceType;
        int chan_num;
        int total_chan;
        /**
         * Copied into the base field avilable_chan on build; it does not affect how many channels
         * get seeded.
         */
        int aviliable_chan;
        OnlineType onlineType;

        public Builder setDevice_id(String device_id) {
            this.device_id = device_id;
            return this;
        }

        public Builder setDeviceType(List<ProductType> deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setChanNum(int chan_num) {
            this.chan_num = chan_num;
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

        public MultiDevice build() {
            MultiDevice multiDevice = new MultiDevice();
            multiDevice.deviceType = this.deviceType;
            multiDevice.device_id = this.device_id;
            multiDevice.avilable_chan = this.aviliable_chan;
            // Only chan_num decides which channels get state entries; total_chan and the available
            // count are stored but not used for seeding.
            multiDevice.chan_num = chan_num;
            multiDevice.total_chan = total_chan;
            multiDevice.onlineType = onlineType;
            //init
            for (Integer chan = 1; chan <= chan_num; chan++) {
                // With chan_num 4, keys 1 to 4 get IDLE in all four maps. With chan_num 0 or
                // below, the loop never runs and every getter returns null until set.
                multiDevice.mRecordStateMap.put(chan, MediaState.IDLE);
                multiDevice.mVideoStateMap.put(chan, MediaState.IDLE);
                multiDevice.mAudioStateMap.put(chan, MediaState.IDLE);
                multiDevice.mTalkStateMap.put(chan, MediaState.IDLE);
            }
            return multiDevice;
        }
    }
}
