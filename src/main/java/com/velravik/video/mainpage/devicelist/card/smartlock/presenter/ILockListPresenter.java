/*
 * Declares presenter actions for lock cards: the initial-password check, lock type lookup, and
 * starting and stopping lock state polling.
 */
package com.velravik.video.mainpage.devicelist.card.smartlock.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface ILockListPresenter extends IBasePresenter {

    void checkDevInitPwd(List<String> deviceIdList);

    void getLockType(String deviceId);

    void obtainLockStateOnTime(String deviceId);

    void stopObtainLockState();

}
