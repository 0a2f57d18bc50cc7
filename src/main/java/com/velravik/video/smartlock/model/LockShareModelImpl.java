/*
 * Implements the sharing model by handing each call to a platform service singleton, so results
 * and errors come straight from those services.
 */
package com.velravik.video.smartlock.model;

import com.velravik.sdk.platform.result.v5.deviceinfo.ListDevLocalUserResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;

import rx.Observable;

/**
 * @description 智能门锁分享model实现类
 */
public class LockShareModelImpl implements ILockShareModel {
    @Override
    public Observable<ListDeviceSharerResult> getDeviceSharedUserList(int request_id) {
        // No device filter is applied here; the presenter receives sharers across devices and
        // keeps those holding its device id.
        return ShareService.getInstance().getDeviceSharedUserList(1);
    }

    @Override
    public Observable<ListDevLocalUserResult> listDevLocalUser(int request_id, String deviceId) {
        return DeviceInfoService.getDeviceInfoService().listDevLocalUser(request_id, deviceId);
    }
}
