/*
 * Drives the personal-center view: each public method starts an asynchronous request on one of
 * three models built in the constructor, moves the result onto the Android main thread and reports
 * back through the IPersonalView given at construction. No method returns a value, so outcomes
 * reach the view only through its notify callbacks. Subscriptions are not kept, so requests are
 * never cancelled from here.
 */
package com.velravik.video.personalcenter.presenter;

import android.util.Log;

import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.notifycation.NotificationManager;
import com.velravik.video.personalcenter.model.ILogoutModel;
import com.velravik.video.personalcenter.model.LogoutImpl;
import com.velravik.video.personalcenter.model.UserInfoModelImpl;
import com.velravik.video.personalcenter.view.IPersonalView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PersonalPresenterImpl implements IPersonalPresenter {

    /**
     * Target of all results; every callback except the getUserInfo error path checks it for null
     * before use.
     */
    private IPersonalView personalView;

    private ILogoutModel logoutModel;

    private UserInfoModelImpl userInfoModel;

    /**
     * Region code source, taken from the account package rather than a personal-center model.
     */
    private ObtainCountryModelImpl obtainCountryModel;

    public PersonalPresenterImpl(IPersonalView personalView) {
        this.personalView = personalView;
        logoutModel = new LogoutImpl();
        userInfoModel = new UserInfoModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
    }

    @Override
    public void logout() {
        // Local teardown runs before the network call: the spinner shows, and
        // DeviceHelper.closeAll and StateMonitor's clean run whether or not the server later
        // accepts the logout.
        personalView.showloading();
        DeviceHelper.closeAll();
        StateMonitor.getInstance().clean();
        // Callbacks run on the main thread because they touch notifications and the view.
        logoutModel.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserLogoutResult>() {
                    @Override
                    public void call(UserLogoutResult logoutResult) {
                        //清除所有的通知
                        NotificationManager.getInstance().cancelAllNotifications();
                        if (personalView != null) {
                            personalView.hideloading();
                            personalView.notifyLogoutState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //清除所有的通知
                        NotificationManager.getInstance().cancelAllNotifications();
                        if (personalView != null) {
                            personalView.hideloading();
                            // The error path also reports SUCCESS after cancelling notifications;
                            // the throwable is discarded without logging.
                            personalView.notifyLogoutState("SUCCESS");
                        }
                    }
                });
    }

    @Override
    public void getUserInfo(String username) {
        // Success passes the alias and photo URL from the nested user info to the view; a failure
        // is only logged under the tag personalView and the view is left unchanged.
        userInfoModel.getUserInfo(username).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                    @Override
                    public void call(UserInfoResult getUserInfoResult) {
                        if (personalView != null) {
                        personalView.notifyGetUserInfoState(getUserInfoResult.getUserInfo().getAlias(),getUserInfoResult.getUserInfo().getPhotoUrl());
                    }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("personalView","throwable : "+throwable.toString());
                    }
                });
    }

    @Override
    public void getCurrentCountryCode() {
        // Errors are swallowed silently, so on failure the view hears nothing.
        obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetRegionCodesResult>() {
            @Override
            public void call(GetRegionCodesResult countryCodeResult) {
                // Each entry flagged default triggers its own notify call in list order, so two
                // defaults mean two calls; with none, or an empty list, the view is never called.
                for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++) {
                    if (countryCodeResult.getCountryCodes().get(i).isDefault()&&personalView != null) {
                        personalView.notifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
