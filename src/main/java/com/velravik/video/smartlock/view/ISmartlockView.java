/*
 * Declares the callbacks for the smart lock screen: a loading indicator, the lock state or its
 * error, and the result of an open request with a volume value or its error.
 */
package com.velravik.video.smartlock.view;

import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.video.base.mvp.IBaseView;

public interface ISmartlockView extends IBaseView {
    void showload();

    void dismissLoad();

    void onGetLockState(LockState state);

    void onGetLockStateError(String error);

    void onOpenLockState(LockAction action, int volume);

    void onOpenLockStateError(String error);
}
