/*
 * Declares one callback that receives a played time in milliseconds.
 */
package com.velravik.sdk.cloud.callback;

/**
 * 记录播放时间回调（单位：毫秒）
 */
public interface OnCloudRecordPlayedTimeCallback {
    void onMillisecondTimeChanged(long timeMills);
}
