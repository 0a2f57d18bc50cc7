/*
 * Drives the lock sharing screen: each method subscribes to a model or platform Observable, moves
 * results onto the Android main thread and calls back into the view. Shared users arrive for every
 * device and are filtered here to those holding the requested device id before reaching the view.
 * Errors hide the loading indicator, and only PlatformApiError failures are reported with their
 * description; other throwables are dropped silently. The view reference is checked for null in
 * every callback.
 */
package com.velravik.video.smartlock.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDevLocalUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.smartlock.model.ILockShareModel;
import com.velravik.video.smartlock.model.LockShareModelImpl;
import com.velravik.video.smartlock.view.ILockShareUserView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @description 智能门锁分享实现类
 */
public class LockSharePresenterImpl implements ILockSharePresenter {

    private ILockShareUserView lockShareUserView;

    private ILockShareModel lockShareModel;

    /**
     * The model is built here rather than injected, so this presenter always talks to
     * LockShareModelImpl.
     */
    public LockSharePresenterImpl(ILockShareUserView view) {
        this.lockShareUserView = view;
        lockShareModel = new LockShareModelImpl();
    }

    @Override
    public void loadSharedFriendList(final String deviceId) {
        //show loading
        lockShareUserView.showloading();
        // Loading is shown first and hidden by both callbacks; because observeOn comes before map,
        // the conversion below also runs on the main thread.
        lockShareModel.getDeviceSharedUserList(1).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<ListDeviceSharerResult, List<FriendInfo>>() {
                    @Override
                    public List<FriendInfo> call(ListDeviceSharerResult result) {
                        List<FriendInfo> friendInfos = new ArrayList<>();
                        // A missing result or user list yields an empty list, so the view is still
                        // told and the loading indicator hidden.
                        if (result == null || result.getUserInfos() == null) {
                            return friendInfos;
                        }
                        for (ListDeviceSharerResult.DeviceSharedUserInfo sdkInfo : result.getUserInfos()) {

                            FriendInfo friendInfo = new FriendInfo();
                            friendInfo.setAccount(sdkInfo.getUserAccount());
                            friendInfo.setAlias(sdkInfo.getUserAlias());
                            friendInfo.setHeadIconUrl(sdkInfo.getHeadIconUrl());
                            friendInfo.setDeviceIds(sdkInfo.getDeviceIdList());
                            friendInfo.setUserId(sdkInfo.getUserId());
                            // Only users whose device id list contains the requested id are kept;
                            // for example with deviceId "d2", a user with ["d1","d2"] is added and
                            // one with ["d1"] is dropped.
                            if (sdkInfo.getDeviceIdList().contains(deviceId)) {
                                friendInfos.add(friendInfo);
                            }
                        }
                        return friendInfos;
                    }
                }).subscribe(new Action1<List<FriendInfo>>() {
            @Override
            public void call(List<FriendInfo> friendInfos) {
                //hide loading
                if (lockShareUserView != null) {
                    lockShareUserView.hideLoading();
                    lockShareUserView.onLoadShareUser(friendInfos);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (lockShareUserView != null) {
                    lockShareUserView.hideLoading();
                    // Other throwable types still hide the loading indicator but produce no error
                    // message for the view.
                    if (throwable instanceof PlatformApiError) {
                        lockShareUserView.onError(((PlatformApiError) throwable).getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void loadDevLocalUserList(String deviceId) {
        // Subscribes without a subscribeOn, so the service Observable decides where the work runs;
        // results switch to the main thread for the view.
        lockShareModel.listDevLocalUser(1, deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ListDevLocalUserResult>() {
            @Override
            public void call(ListDevLocalUserResult listDevLocalUserResult) {
                if (lockShareUserView != null) {
                    //hide loading
                    lockShareUserView.hideLoading();
                    // The device's local users are forwarded unchanged, with no device filtering
                    // as applied to shared friends.
                    lockShareUserView.onLoadLocalUsr(listDevLocalUserResult.getDevLocalUsers());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (lockShareUserView != null) {
                    lockShareUserView.hideLoading();
                    if (throwable instanceof PlatformApiError) {
                        lockShareUserView.onError(((PlatformApiError) throwable).getErrorDescription());
                    }
                }
            }
        });
    }

    @Override
    public void cancelShareWithPwd(String deviceId, String userAcc, String pwd) {
        // Cancelling goes through userDevShareWithPwd with the device, password and user account;
        // the fixed numeric and null arguments are passed as they stand. Work is subscribed on a
        // new thread and delivered on the main thread.
        Velravik.get().getDeviceInfoService().userDevShareWithPwd(1001, deviceId, pwd, userAcc, 2, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDevShareWithPwdResult>() {
                    @Override
                    public void call(UserDevShareWithPwdResult userDevShareWithPwdResult) {
                        if (lockShareUserView != null) {
                            //hide loading
                            lockShareUserView.hideLoading();
                            // The success callback ignores the result's contents and reports only
                            // that cancellation finished.
                            lockShareUserView.onCancelShareSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (lockShareUserView != null) {
                            lockShareUserView.hideLoading();
                            if (throwable instanceof PlatformApiError) {
                                lockShareUserView.onError(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }
                    }
                });
    }

}
