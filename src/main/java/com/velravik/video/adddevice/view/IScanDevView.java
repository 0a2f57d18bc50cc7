/*
 * Outcomes of checking a scanned device id: illegal, addable, offline, already added with its
 * name, or status check failed.
 */
package com.velravik.video.adddevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IScanDevView extends IBaseView {

    void onDeviceIdIllegal(String result);

    void onDeviceCanAdd(String deviceId);

    void onDeviceOffline(String deviceId);

    void onDeviceAdded(String deviceName, String deviceId);

    void onDeviceStatusCheckFailed(String deviceId);
}
