package com.velravik.video.player.bean;

import com.velravik.sdk.platform.entity.device.DeviceExtendData;

/**
 * The video quality last chosen for a camera, kept on the cached device.
 */
public class VideoQualityExtendData extends DeviceExtendData {

    private int quality;

    /**
     * There is no empty constructor, so every instance carries a quality.
     */
    public VideoQualityExtendData(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }
}
