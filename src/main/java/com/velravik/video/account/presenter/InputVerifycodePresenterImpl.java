/*
 * Drives the verification-code screen. A Handler counts down the resend timer, and the send and
 * check methods call the account services and report back through the view. Checks report
 * "SUCCESS" or an error text through notifyCheckVerifyCodeResult, which the view receives for both
 * outcomes. The time field is shared by the Handler and countDownStop. The send paths and
 * checkCommonDevice drop errors other than PlatformApiError, while checkVerifyCode passes their
 * toString text.
 */
package com.velravik.video.account.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IInputVerifycodeView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InputVerifycodePresenterImpl implements IInputVerifycodePresenter{


    private ISendVerifyCodeModel sendVerifyCodeModel;
    private IForgotModel iForgotModel;
    private IInputVerifycodeView inputVerifycodeView;
    public static int COUNT_DOWN = 1;
    /**
     * RESEND_CODE is what notifyResendVerifyCodeState receives when the countdown ends, so the
     * view can tell it apart from a count of seconds.
     */
    public static int RESEND_CODE = -1;

    private static final int UPDATE_TIME = 1;
    /**
     * Seconds left before a resend is allowed; it is reset to 60 whenever the countdown ends.
     */
    private int time = 60;

    public InputVerifycodePresenterImpl(IInputVerifycodeView view){
        this.inputVerifycodeView = view;
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        iForgotModel = new ForgotModelImpl();
    }
    /**
     * A Handler created in a field initializer binds to the Looper of the thread that constructs
     * the presenter. Each UPDATE_TIME message shows one second and schedules the next.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // After countDownStop sets time to 0, a pending tick shows 0, drops time to -1 and
            // schedules one more tick, which lands in the else branch and resets.
            if(time >= 0){
                if(msg.what == UPDATE_TIME) {
                    inputVerifycodeView.notifyResendVerifyCodeState(time);
                    Log.e("countdown","sendEmpty----" + time);
                    // Example starting at 60: the view sees 60, 59 and so on down to 1, one second
                    // apart, then reObainCode resets time to 60 and sends RESEND_CODE instead of
                    // 0.
                    time = time - 1;
                    if(time == 0) {
                        reObainCode();
                    }else{
                        sendEmptyMessageDelayed(UPDATE_TIME,1000);
                        Log.e("countdown","sendEmptyMessageDelayed");
                    }
                }
            }else{
                reObainCode();
            }
            super.handleMessage(msg);
        }

        // Resetting to 60 lets a later countDownResend start a full countdown again.
        private void reObainCode(){
            time = 60;
            inputVerifycodeView.notifyResendVerifyCodeState(RESEND_CODE);
        }
    };

    @Override
    public void countDownResend() {
        // The first tick comes after 101 ms. Calling this while a countdown is running starts a
        // second chain of messages, so time then drops twice per second.
        mHandler.sendEmptyMessageDelayed(UPDATE_TIME,101);
    }

    public void countDownStop(){
        // Changes only time; the next pending tick sees the 0 and ends the countdown.
        time = 0;
    }

    @Override
    public void checkVerifyCode(String userName,String phoneCode, VerifyType verifyType, String verificationCode) {
        // Clears any earlier error before the new request, so an old message is not shown while
        // waiting.
        inputVerifycodeView.hideIllegalLayout();
        AccountService.getService().checkVerifyCode(1,userName,phoneCode,verificationCode,verifyType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyUserNameResult>() {
                    @Override
                    public void call(VerifyUserNameResult verifyUserNameResult) {
                        if (inputVerifycodeView != null){
                            Log.e("VERIFY","SUCCESS + verifytype" + String.valueOf(verifyType));
                            inputVerifycodeView.notifyCheckVerifyCodeResult("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A PlatformApiError sends its error description; any other error sends
                        // its toString text.
                        if(throwable instanceof PlatformApiError){
                            if (inputVerifycodeView != null){
                                Log.e("VERIFY","FAIL");
                                inputVerifycodeView.notifyCheckVerifyCodeResult(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }else{
                            inputVerifycodeView.notifyCheckVerifyCodeResult(throwable.toString());
                        }
                    }
                });
    }

    /**
     * sendtype selects the request: registration and forgot-password codes go through the models,
     * and the terminal-check code goes to the account service directly. Any other value sends
     * nothing.
     */
    public void sendVerifycode(String account, UserType type, CountryCode countrycode, int sendtype){
        inputVerifycodeView.hideIllegalLayout();
        // Success is only logged; the view hears from this path only when an error arrives.
        if(sendtype == VerifyAccountPresenterImpl.REGIST_SEND_CODE){
            sendVerifyCodeModel.sendVerifyCode(account, type, countrycode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserRegResult>() {
                        @Override
                        public void call(UserRegResult registGetVerificationCodeResult) {
                            Log.e("REGIST","send verify success");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("REGIST","send verify fail"+throwable.toString());
                            notifyPlatformApiError(throwable);
                        }
                    });
        }else if(sendtype == VerifyAccountPresenterImpl.FORGOT_SEND_CODE){
            // The forgot-password request sends only the phone code, not the account type or the
            // region code.
            iForgotModel.sendForgotPwdCode(account,countrycode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdResult>() {
                        @Override
                        public void call(UserForgetPwdResult forgetPasswordResult) {

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            notifyPlatformApiError(throwable);
                        }
                    });
        }else if(sendtype == VerifyType.USER_TERMINAL_CHECK.getType()){
            // For the common-device message, success is ignored and only a PlatformApiError
            // reaches the view.
            AccountService.getService().sendMsgToCommonDevice(0,type,countrycode.getPhoneCode(),account).subscribe(new Subscriber<CommonDeviceRecordResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    notifyPlatformApiError(e);
                }

                @Override
                public void onNext(CommonDeviceRecordResult commonDeviceRecordResult) {
                }
            });
        }
    }

    /**
     * Confirms a common-device code. When a token comes back, it is stored with the user id,
     * username and prePwd before the view is told "SUCCESS", so the session exists when the view
     * reacts.
     */
    public void checkCommonDevice(final String username, final String prePwd,String push_id, String location, String verifyCode){
        AccountService.getService().checkCommonDevice(0,username,push_id,location,verifyCode).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommonDeviceRecordCheckResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                notifyPlatformApiError(e);
            }

            @Override
            public void onNext(CommonDeviceRecordCheckResult commonDeviceRecordCheckResult) {
                // A reply without a token reports "FAILURE" rather than an error description.
                if(commonDeviceRecordCheckResult.getToken() != null){
                    AccountService.saveLoginAccountAndInitVelravik(commonDeviceRecordCheckResult.getToken(),commonDeviceRecordCheckResult.getUserId(),username,prePwd,1);
                    inputVerifycodeView.notifyCheckVerifyCodeResult("SUCCESS");
                }else{
                    inputVerifycodeView.notifyCheckVerifyCodeResult("FAILURE");
                }
            }
        });

    }



    /**
     * Only a PlatformApiError reaches the view, and only when a view is set; other throwables are
     * ignored here.
     */
    private void notifyPlatformApiError(Throwable e) {
        if (e instanceof PlatformApiError
                && inputVerifycodeView != null) {
            inputVerifycodeView.notifyCheckVerifyCodeResult(((PlatformApiError) e).getErrorDescription());
        }
    }
}
