/*
 * Drives the bind-account screen. Each public request subscribes to a model or AccountService
 * Observable, moves the result to the Android main thread, and turns success or failure into calls
 * on the IBindAccView. Most failures share one mapping: a PlatformApiError supplies its own
 * description, and any other Throwable becomes the network_error0 string. Alongside the requests,
 * a Handler runs a one-second resend countdown. It shares the time and isNotify fields with
 * countDownStop, so a failed connect or change-bind request can end a running countdown. When
 * connect reports the device as not yet verified, control passes to checkLogin instead of
 * reporting success.
 */
package com.velravik.video.account.thirdlogin.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneVerifyResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.account.thirdlogin.model.BindAccountModel;
import com.velravik.video.account.thirdlogin.model.IBindAccountModel;
import com.velravik.video.account.thirdlogin.view.IBindAccView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BindAccPresenterImpl implements IBindAccPresenter {
    /**
     * This value is sent to notifyResendVerifyCodeState when the countdown ends. It cannot be
     * mistaken for a remaining-seconds value, because those never go below 0.
     */
    public static int RESEND_CODE = -1;
    private IBindAccView bindAccView;
    private IBindAccountModel bindAccountModel;
    /**
     * Controls every countdown notification to the view. It starts as true and is overwritten by
     * countDownResend and countDownStop.
     */
    private boolean isNotify = true;

    public BindAccPresenterImpl(IBindAccView bindAccView) {
        this.bindAccView = bindAccView;
        // The model is created here rather than passed in, so this presenter always works against
        // BindAccountModel.
        this.bindAccountModel = new BindAccountModel();
    }

    /**
     * Requests a binding verification code. On success the view receives the server's response
     * code, not the whole result.
     */
    @Override
    public void getBindAccVerifyCode(int request_id, int user_type, String phone_code, String user_name) {
        bindAccountModel.getEmailOrPhoneVerifyCode(request_id, user_type, phone_code, user_name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BindEmailOrPhoneResult>() {
                               @Override
                               public void call(BindEmailOrPhoneResult bindEmailOrPhoneResult) {
                                   bindAccView.onGetVerifyCode(bindEmailOrPhoneResult.getResponseCode());
                                   Log.e("VerifyCode", "BindEmailOrPhoneResult " + bindEmailOrPhoneResult.getResponseCode());
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (throwable instanceof PlatformApiError) {
                                       // Platform error 2105 is not reported as a failure. It goes
                                       // to onGetVerifyCode like a normal response code, so the
                                       // view must handle 2105 there. Every other platform error
                                       // shows its own description.
                                       if (((PlatformApiError) throwable).getPlatformErrorCode() == 2105) {
                                           bindAccView.onGetVerifyCode(2105);
                                           Log.e("VerifyCode", "(PlatformApiError)throwable).getPlatformErrorCode() == 2105 ");
                                       } else {
                                           bindAccView.onErrorGetVerifyCode(((PlatformApiError) throwable).getErrorDescription());
                                       }
                                   } else {
                                       // Any Throwable that is not a PlatformApiError is shown as
                                       // the generic network error text.
                                       bindAccView.onErrorGetVerifyCode(VelravikApplication.get().getResources().getString(R.string.network_error0));
                                       Log.e("VerifyCode", "throwable  ! PlatformApiError ");
                                   }
                                   Log.e("VerifyCode", "throwable ");
                               }
                           }
                );
    }

    /**
     * Checks the code the user typed. The result body is ignored, and only success or failure
     * reaches the view.
     */
    @Override
    public void verifyBindAccVerifyCode(int request_id, String check_code) {
        bindAccountModel.verifyEmailOrPhoneVerifyCode(request_id, check_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmailOrPhoneVerifyResult>() {
                               @Override
                               public void call(EmailOrPhoneVerifyResult emailOrPhoneVerifyResult) {
                                   bindAccView.onSuccessVerifyCode();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (throwable instanceof PlatformApiError) {
                                       bindAccView.onFailVerifyCode(((PlatformApiError) throwable).getErrorDescription());
                                   } else {
                                       bindAccView.onFailVerifyCode(VelravikApplication.get().getResources().getString(R.string.network_error0));
                                   }
                               }
                           }
                );
    }

    /**
     * Sets the password for the account being bound. As with verification, only success or failure
     * is passed on.
     */
    @Override
    public void setBindAccPassword(int request_id, String user_pass, String check_code) {
        bindAccountModel.setBindAccountPassword(request_id, user_pass, check_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EmailOrPhoneCheckResult>() {
                               @Override
                               public void call(EmailOrPhoneCheckResult emailOrPhoneCheckResult) {
                                   bindAccView.onSuccessSetPwq();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (throwable instanceof PlatformApiError) {
                                       bindAccView.onFailSetPwq(((PlatformApiError) throwable).getErrorDescription());
                                   } else {
                                       bindAccView.onFailSetPwq(VelravikApplication.get().getResources().getString(R.string.network_error0));
                                   }
                               }
                           }
                );
    }

    /**
     * The final bind step. phonecode is not sent with the connect request; it is kept only so that
     * checkLogin can use it when the device still needs verifying.
     */
    @Override
    public void connectEmailOrPhone(int request_id, String check_code, String userPass, String location, final String phonecode) {
        bindAccountModel.connectEmailOrPhone(request_id, check_code, userPass, location)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConnectEmailOrPhoneResult>() {
                               public void call(ConnectEmailOrPhoneResult connectEmailOrPhoneResult) {
                                   // A value of 1 ends the flow with onSuccessConnect. Any other
                                   // value hands off to checkLogin, which either opens the code
                                   // screen or reports through onFailConnect.
                                   if (connectEmailOrPhoneResult.getIs_terminal() == 1) {
                                       bindAccView.onSuccessConnect();
                                   } else {
                                       //未经验证的设备升级为信任设备需要输入验证码去验证
                                       UserType type = connectEmailOrPhoneResult.getUser_name().contains("@") ? UserType.EMAIL : UserType.PHONE;
                                       checkLogin(type, phonecode, connectEmailOrPhoneResult.getUser_name());

                                   }
                               }
                           }, new Action1<Throwable>() {
                               public void call(Throwable throwable) {
                                   // The countdown is stopped before the error is shown. Passing
                                   // true keeps notifications on, so a tick that is still queued
                                   // reports 0 and then RESEND_CODE.
                                   countDownStop(true);
                                   if (throwable instanceof PlatformApiError) {
                                       bindAccView.onFailConnect(((PlatformApiError) throwable).getErrorDescription());
                                   } else {
                                       bindAccView.onFailConnect(VelravikApplication.get().getResources().getString(R.string.network_error0));
                                   }
                               }
                           }
                );
    }

    /**
     * Loads the country code list and reports its default entry or entries to the view.
     */
    @Override
    public void getCurrentCountryCode() {
        bindAccountModel.obtainCountryCodelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                               @Override
                               public void call(CountryCodeResult countryCodeResult) {
                                   // Every entry flagged isDefault is reported in list order. The
                                   // view therefore gets one call per flagged entry, and no call
                                   // when none is flagged.
                                   for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++) {
                                       if (countryCodeResult.getCountryCodes().get(i).isDefault()) {
                                           // Skips the notification when no view is attached.
                                           if (null != bindAccView) {
                                               bindAccView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                                           }
                                       }
                                   }
                               }
                           }, new Action1<Throwable>() {
                               // An error leaves the view without a country code. The empty
                               // handler is still needed, because RxJava 1 throws
                               // OnErrorNotImplementedException when subscribe is given no error
                               // action.
                               @Override
                               public void call(Throwable throwable) {
                               }
                           }
                );
    }

    /**
     * Seconds left in the resend countdown. It is 60 at rest, drops by one per tick, and is reset
     * to 60 when a countdown ends. countDownStop forces it to 0.
     */
    private int time = 60;

    /**
     * The countdown engine. It uses the no-argument Handler constructor, so it runs on the looper
     * of the thread that builds the presenter. Each tick is a message with what == 1, and after
     * the first tick they are spaced 1000 ms apart.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Trace from rest: the ticks report 60, 59, and so on down to 1. The tick that reports
            // 1 drops time to 0 and calls reObainCode instead of scheduling another tick, so the
            // view then sees RESEND_CODE and the chain stops.
            if (time >= 0) {
                // While time is not negative, messages with any other what value are ignored and
                // do not move the countdown.
                if (msg.what == 1) {
                    if (isNotify) {
                        bindAccView.notifyResendVerifyCodeState(time);
                    }
                    time--;
                    if (time == 0) {
                        reObainCode();
                    } else {
                        sendEmptyMessageDelayed(1, 1000);
                    }
                }
            } else {
                // This branch is reached one tick after countDownStop. The earlier tick reported 0
                // and left time at -1, so this one resets to 60 and reports RESEND_CODE without
                // scheduling another tick.
                reObainCode();
            }
            super.handleMessage(msg);
        }

        // Ends a countdown. It restores time to 60 for the next run and, when isNotify allows,
        // tells the view with RESEND_CODE.
        private void reObainCode() {
            time = 60;
            if (isNotify) {
                bindAccView.notifyResendVerifyCodeState(RESEND_CODE);
            }
        }
    };

    /**
     * Starts the countdown. The first tick comes after 101 ms, so the view shows 60 almost at
     * once, and the last of the 60 ticks lands about 59.1 s after this call (101 + 59 × 1000 ms).
     * The argument decides whether the view hears any of it.
     */
    @Override
    public void countDownResend(boolean isNotify) {
        this.isNotify = isNotify;
        mHandler.sendEmptyMessageDelayed(1, 101);
    }

    /**
     * Requests a check code for moving the binding to a new email or phone. On failure the
     * countdown is stopped the same way as in connectEmailOrPhone.
     */
    @Override
    public void getChangeBindAccCheckCode(int request_id, int new_type, String phone_code, String new_name) {
        bindAccountModel.getChangeBindAccCheckCode(request_id, new_type, phone_code, new_name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserChangeBindAccResult>() {
                               @Override
                               public void call(UserChangeBindAccResult userChangeBindAccResult) {
                                   bindAccView.onGetChangeBindCode();
                               }
                           }, new Action1<Throwable>() {
                               public void call(Throwable throwable) {
                                   countDownStop(true);
                                   if (throwable instanceof PlatformApiError) {
                                       bindAccView.onFailGetChangeBindCode(((PlatformApiError) throwable).getErrorDescription());
                                   } else {
                                       bindAccView.onFailGetChangeBindCode(VelravikApplication.get().getResources().getString(R.string.network_error0));
                                   }
                               }
                           }
                );
    }

    /**
     * Checks the code for the account change. Unlike the request step, a failure here leaves any
     * running countdown alone.
     */
    @Override
    public void verifyChangeBindAccCheckCode(int request_id, String check_code) {
        bindAccountModel.verifyChangeBindAccCheckCode(request_id, check_code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserChangeBindAccCheckResult>() {
                               @Override
                               public void call(UserChangeBindAccCheckResult userChangeBindAccCheckResult) {
                                   bindAccView.onVerfyChangeCode();
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (throwable instanceof PlatformApiError) {
                                       bindAccView.onFailVerfyChangeCode(((PlatformApiError) throwable).getErrorDescription());
                                   } else {
                                       bindAccView.onFailVerfyChangeCode(VelravikApplication.get().getResources().getString(R.string.network_error0));
                                   }
                               }
                           }
                );
    }

    /**
     * Stops the countdown by setting time to 0 and replacing isNotify. With a tick queued and
     * isnotify true, the view gets 0 on that tick and RESEND_CODE one second later. With isnotify
     * false, both are silent, but time still returns to 60.
     */
    public void countDownStop(boolean isnotify) {
        this.time = 0;
        this.isNotify = isnotify;
    }

    /**
     * 验证未经验证设备 升级为经验证的设备
     */
    public void checkLogin(UserType userType, String phoneCode, String userName) {
        // Request id 0 is used here; if sending the code fails, the view is told through
        // onFailConnect.
        AccountService.getService().sendMsgToCommonDevice(0, userType, phoneCode, userName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonDeviceRecordResult>() {
                    // Completion needs no action, because any result has already been passed to
                    // the view in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof PlatformApiError) {
                            bindAccView.onFailConnect(((PlatformApiError) e).getErrorDescription());
                        } else {
                            bindAccView.onFailConnect(VelravikApplication.get().getResources().getString(R.string.network_error0));
                        }
                    }

                    // A successful send opens the verification-code screen in USER_TERMINAL_CHECK
                    // mode. The contents of the result are not read.
                    @Override
                    public void onNext(CommonDeviceRecordResult commonDeviceRecordResult) {
                        bindAccView.startVerifyCodeActivity(VerifyType.USER_TERMINAL_CHECK.getType());
                    }
                });
    }
}
