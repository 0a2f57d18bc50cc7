/*
 * Presenter for the third-party login screen that turns model requests into callbacks on an
 * IThirdLoginView. It makes two kinds of request: one fetches the developer account settings (app
 * id, scope and redirect URI), and the other exchanges a third-party token or code for a platform
 * access token. When a token result arrives without terminal approval, it falls back to
 * checkLogin. That method asks AccountService to send a message to a common device and then tells
 * the view to open code verification. Every result is observed on the Android main thread, and the
 * model is created inside the constructor rather than passed in.
 */
package com.velravik.video.account.thirdlogin.presenter;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeveloperAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.thirdlogin.model.IThirdLoginModel;
import com.velravik.video.account.thirdlogin.model.ThirdLoginModelImpl;
import com.velravik.video.account.thirdlogin.view.IThirdLoginView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ThirdLoginPresenter implements IThirdLoginPresenter {

    private IThirdLoginView thirdLoginView;
    private IThirdLoginModel thirdLoginModel;

    /**
     * Keeps the view for the presenter's lifetime and builds its own ThirdLoginModelImpl, so
     * callers can only supply the view.
     */
    public ThirdLoginPresenter(IThirdLoginView thirdLoginView) {
        this.thirdLoginView = thirdLoginView;
        thirdLoginModel = new ThirdLoginModelImpl();
    }

    @Override
    public void getDeveloperAcc(int requestId, AccountType account_type) {
        thirdLoginModel.getDeveloperAcc(requestId, account_type).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetDeveloperAccResult>() {
            @Override
            public void call(GetDeveloperAccResult getDeveloperAccResult) {
                // A null result gives the view no callback at all, and it gets no error either.
                if (getDeveloperAccResult != null) {
                    thirdLoginView.onGetDeveloperAcc(getDeveloperAccResult.getAppId(), getDeveloperAccResult.getAppScope(), getDeveloperAccResult.getRedirectUri());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Unlike the token request, this passes the throwable's toString() even for
                // PlatformApiError, so the view receives the class name and message rather than
                // the API description.
                thirdLoginView.onError(throwable.toString());
            }
        });
    }

    @Override
    public void getVelravikToken(int request_id, AccountType accoutType, String third_token_or_code, int third_expires_in, final int terminal_check) {
        // The loading indicator is shown before subscribing, and each of the two callbacks below
        // hides it again, so it never stays up after success or error.
        thirdLoginView.showLoading();
        thirdLoginModel.getVelravikToken(request_id, accoutType, third_token_or_code, third_expires_in, terminal_check).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ProduceAccessTokenResult>() {
            @Override
            public void call(ProduceAccessTokenResult produceAccessTokenResult) {
                thirdLoginView.hideLoading();
                // The token reaches the view when the server marks the terminal as approved
                // (is_terminal 1), or when the caller passed terminal_check 0 to skip the check
                // entirely.
                if (produceAccessTokenResult.getIs_terminal() == 1 || terminal_check == 0) {
                    if (produceAccessTokenResult != null) {
                        thirdLoginView.onGetVelravikToken(produceAccessTokenResult.getAccessToken(), produceAccessTokenResult.getUser_name(), produceAccessTokenResult.getUserId(), produceAccessTokenResult.getIsPerfect());
                    }
                } else {
                    // With an empty user name there is nothing to verify, so only the loading
                    // indicator has been hidden.
                    if (!produceAccessTokenResult.getUser_name().isEmpty()) {
                        UserType type = produceAccessTokenResult.getUser_name().contains("@") ? UserType.EMAIL : UserType.PHONE;
                        checkLogin(type, produceAccessTokenResult.getPhone_code(), produceAccessTokenResult.getUser_name());
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                thirdLoginView.hideLoading();
                if (throwable instanceof PlatformApiError) {
                    thirdLoginView.onError(((PlatformApiError) throwable).getErrorDescription());
                } else {
                    thirdLoginView.onError(throwable.toString());
                }
            }
        });
    }

    /**
     * Public, so it can also be called directly; the user name is final because the onNext
     * callback captures it to open verification.
     */
    public void checkLogin(UserType userType, String phoneCode, final String userName) {
        // Results are delivered on the main thread; errors are passed on to the view.
        AccountService.getService().sendMsgToCommonDevice(0, userType, phoneCode, userName).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommonDeviceRecordResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof PlatformApiError) {
                    thirdLoginView.onError(((PlatformApiError) e).getErrorDescription());
                } else {
                    thirdLoginView.onError(e.toString());
                }
            }

            @Override
            public void onNext(CommonDeviceRecordResult commonDeviceRecordResult) {
                // The content of the result is ignored; any emitted item opens the verification
                // screen for this account with the terminal-check verify type.
                thirdLoginView.thirdstartVerifyCodeActivity(userName, VerifyType.USER_TERMINAL_CHECK.getType());
            }
        });
    }
}
