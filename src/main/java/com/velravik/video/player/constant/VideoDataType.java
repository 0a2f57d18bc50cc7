/*
 * Player data sources; the NVR/DVR fragment passes ONLINE_NVR to its presenter.
 */
package com.velravik.video.player.constant;

/**
 * 标注播放器对应的数据加载方式
 */
public enum VideoDataType {
    CLOUD, DISK, ONLINE_IPC, ONLINE_NVR, RECORD, CLOUD_SINGLE, GARAGE, DOORBELL, IPC_HUB
}
