/*
 * Declares the data calls behind the lock sharing screen, each returning an Observable for a
 * presenter to subscribe to.
 */
package com.velravik.video.smartlock.model;

import com.velravik.sdk.platform.result.v5.deviceinfo.ListDevLocalUserResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/**
 * @description 智能门锁分享model占位类，指定不同mode层实现
 */
public interface ILockShareModel extends IBaseModel {

    Observable<ListDeviceSharerResult> getDeviceSharedUserList(int request_id);


    /**
     * Lists the users kept locally on the given device.
     */
    Observable<ListDevLocalUserResult> listDevLocalUser(int request_id, String deviceId);
}
