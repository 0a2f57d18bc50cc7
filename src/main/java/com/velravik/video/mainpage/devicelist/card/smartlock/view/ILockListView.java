/*
 * Declares the callbacks the lock-list presenter drives: show and hide loading, a general request
 * error, password check results, lock type, and lock state or state error for one device, the last
 * two keyed by device id so one view can follow several polled locks.
 */
package com.velravik.video.mainpage.devicelist.card.smartlock.view;

import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface ILockListView extends IBaseView {

    void showload();

    void dismissLoad();

    void onRequestError(String errorMsg);

    void onCheckInitPwdState(List<CheckUserDevPwdNilResult.UserDevPwdNil> userDevPwdNilList);

    void onGetLockType(SmartLockType lockType);

    void onGetLockStates(String deviceId,LockState lockstates);

    void onGetLockStateErrors(String deviceId,String errorString);
}
