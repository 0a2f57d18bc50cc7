/*
 * Declares the data source for the lock-list presenter: a batch check of each device's
 * initial-password state, and a fetch of one device's smart lock configuration, both returned as
 * Rx observables.
 */
package com.velravik.video.mainpage.devicelist.card.smartlock.model;

import com.velravik.sdk.iotdevice.func.smartlock.entity.SmartLockConfig;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

public interface ILockListModel extends IBaseModel {

    Observable<CheckUserDevPwdNilResult> checkDevInitPwd(int requestID, List<String> deviceIdList);

    Observable<SmartLockConfig> getProductConfig(String deviceId);

}
