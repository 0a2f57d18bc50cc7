/*
 * Callbacks reporting whether a device came online, with progress given as a number along the way.
 */
package com.velravik.video.adddevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ICheckDevOnlineView extends IBaseView {

    void onDevIsOnline(String deviceId);

    void onDevOnlineProgress(int num);

    void onDevOnlineFailed(String deviceId);
}
