/*
 * Declares the callbacks a presenter uses to drive the lock sharing screen: a loading indicator,
 * the shared friends and the lock's local users, the outcome of cancelling a share, and errors.
 */
package com.velravik.video.smartlock.view;

import com.velravik.sdk.platform.entity.v5.DevLocalUser;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.sharedevice.model.FriendInfo;

import java.util.List;

public interface ILockShareUserView extends IBaseView {
    void showloading();

    void hideLoading();

    void onLoadShareUser(List<FriendInfo> friends);

    void onLoadLocalUsr(List<DevLocalUser> localUsers);

    void onCancelShareSuccess();

    void onCancelShareFailure();

    void onError(String err);
}
