/*
 * Carries out device password requests for the lock screens. Each method calls the SDK's
 * device-info service on a new thread and delivers the outcome on the Android main thread to
 * whichever view interface the constructor found. Setting, resetting and changing a password first
 * require two matching, non-empty entries. A mismatch is reported through onValidateFailure, and
 * no request is sent. Checking a password reports to the check view whether it was allowed, or an
 * error text. After a first password is set, the cached device is marked as having one.
 */
package com.velravik.video.lock.presenter.impl;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ModifyUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ResetUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetUserDevPwdResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.lock.presenter.IPwdPresenter;
import com.velravik.video.lock.view.ICheckPwdView;
import com.velravik.video.lock.view.IResetPwdView;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PwdPresenter implements IPwdPresenter {

    /**
     * Set only when the constructor's view implements IResetPwdView; otherwise it stays null and
     * every reset-view callback below is skipped.
     */
    IResetPwdView resetPwdView;

    /**
     * Set only when the view implements ICheckPwdView; when null, the results of checkPwd are
     * dropped.
     */
    ICheckPwdView checkPwdView;

    /**
     * A view may implement both interfaces, so both checks run independently. A view implementing
     * neither leaves both fields null, and no result is ever shown.
     */
    public PwdPresenter(IBaseView view) {
        if (view instanceof IResetPwdView) {
            resetPwdView = (IResetPwdView) view;
        }
        if (view instanceof ICheckPwdView) {
            checkPwdView = (ICheckPwdView) view;
        }
    }

    @Override
    public void checkHasPwd(String devId) {
        // The request runs on a new thread and its result is handed to the main thread, the same
        // scheduling every request in this class uses.
        Velravik.get().getDeviceInfoService().checkDevInitPwd(1001, Arrays.asList(devId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckUserDevPwdNilResult>() {
                    @Override
                    public void call(CheckUserDevPwdNilResult checkUserDevPwdNilResult) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void initPwd(final String devId, String firPwd, String secPwd) {
        // Both entries must be non-empty and equal; for example "123456" and "123465" fail here,
        // and the view gets onValidateFailure with no request sent. Because they match, sending
        // secPwd is the same as sending firPwd.
        if (!TextUtils.isEmpty(firPwd) && !TextUtils.isEmpty(secPwd) && firPwd.equals(secPwd)) {
            Velravik.get().getDeviceInfoService().setUserDevPwd(1002, devId, secPwd)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SetUserDevPwdResult>() {
                        @Override
                        public void call(SetUserDevPwdResult setUserDevPwdResult) {
                            // The cache is updated before the view hears of success, so a screen
                            // reacting to onSuccess already sees the device marked.
                            setDeviceCache(devId);
                            if (resetPwdView != null) {
                                resetPwdView.onSuccess();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Every error produces the same argument-free onFailure, so the view
                            // cannot tell one cause from another.
                            if (resetPwdView != null) {
                                resetPwdView.onFailure();
                            }

                        }
                    });
        } else {
            if (resetPwdView != null) {
                resetPwdView.onValidateFailure();
            }
        }
    }

    /**
     * 设置缓存，告知设备缓存设备已拥有初始密码
     */
    private void setDeviceCache(String deviceId) {

        Device device = DeviceCache.getInstance().getDevice(deviceId);
        DeviceExtendData extendData = device.getExtendData();
        // A device without extend data gets a new LockExtendData. Existing extend data of another
        // type is written back unchanged, without the flag.
        if (extendData == null) {
            extendData = new LockExtendData();
        }
        if (extendData instanceof LockExtendData) {
            ((LockExtendData)extendData).setInitPwd(true);
        }
        // Writing back is what attaches a newly created LockExtendData to the cached device.
        device.setExtendData(extendData);

    }

    @Override
    public void checkPwd(String devId, String pwd) {
        Velravik.get().getDeviceInfoService().checkDevPwd(1003, devId, pwd)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckUserDevPwdResult>() {
                    @Override
                    public void call(CheckUserDevPwdResult checkUserDevPwdResult) {
                        if (checkPwdView != null) {
                            // isAllowed tells the view whether the entered password was accepted;
                            // a rejected password still arrives here, not in the error handler.
                            checkPwdView.onSuccess(checkUserDevPwdResult.isAllowed());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Falls back to the throwable's own message; a PlatformApiError supplies
                        // its error description instead.
                        String desc = throwable.getMessage();
                        if (checkPwdView != null) {
                            if (throwable instanceof PlatformApiError) {
                                desc = ((PlatformApiError) throwable).getErrorDescription();
                            }
                            checkPwdView.onFailure(desc);
                        }
                    }
                });
    }

    @Override
    public void findPwd(String devId, String danaPesw, String firPwd, String secPwd) {
        // Same two-entry rule as initPwd; the new password is sent together with danaPesw to reset
        // the password.
        if (!TextUtils.isEmpty(firPwd) && !TextUtils.isEmpty(secPwd) && firPwd.equals(secPwd)) {
            Velravik.get().getDeviceInfoService().resetUserDevPwd(1004, devId, secPwd, danaPesw)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResetUserDevPwdResult>() {
                        @Override
                        public void call(ResetUserDevPwdResult resetUserDevPwdResult) {
                            // Unlike initPwd, success here leaves the device cache untouched.
                            if (resetPwdView != null) {
                                resetPwdView.onSuccess();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (resetPwdView != null) {
                                resetPwdView.onFailure();
                            }

                        }
                    });
        } else {
            if (resetPwdView != null) {
                resetPwdView.onValidateFailure();
            }
        }
    }

    @Override
    public void modifyPwd(String devId, String old_password, String firPwd, String secPwd) {
        // Same two-entry rule again; the request carries the new password followed by
        // old_password.
        if (!TextUtils.isEmpty(firPwd) && !TextUtils.isEmpty(secPwd) && firPwd.equals(secPwd)) {
            Velravik.get().getDeviceInfoService().modifyUserDevPwd(1005, devId, secPwd, old_password)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ModifyUserDevPwdResult>() {
                        @Override
                        public void call(ModifyUserDevPwdResult modifyUserDevPwdResult) {
                            // As with findPwd, success only notifies the view and does not update
                            // the cache.
                            if (resetPwdView != null) {
                                resetPwdView.onSuccess();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (resetPwdView != null) {
                                resetPwdView.onFailure();
                            }

                        }
                    });
        } else {
            if (resetPwdView != null) {
                resetPwdView.onValidateFailure();
            }
        }
    }
}
