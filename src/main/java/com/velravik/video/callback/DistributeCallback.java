/*
 * Receives audio/video data keyed by device uuid, plus a release hook.
 */
package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;

public interface DistributeCallback {

    void onDistributeAvData(String uuid,AvData data);

    void release();

}
