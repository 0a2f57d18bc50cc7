/*
 * Requests user-agreement data from the account service and forwards each outcome to the bound
 * IAgreementView on the Android main thread. Each request passes the constant 1, and two of them
 * also pass the current system language taken from the stored context. Every callback checks for a
 * bound view, so results arriving before bind, or with no view, are dropped.
 * checkUserAgreementState also records the returned agreement info on the application object
 * before notifying the view.
 */
package com.velravik.video.agreement.presenter;

import android.content.Context;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.mvp.IBasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AgreementPresenter implements IBasePresenter {

    /**
     * Stays null until bind is called, and every callback skips the view while it is null.
     */
    private IAgreementView iview;
    /**
     * Used only to read the current system language for the requests.
     */
    private Context context;

    public AgreementPresenter(Context context) {
        this.context = context;
    }

    public void bind(IAgreementView iview) {
        this.iview = iview;
    }

    public void requestAgreementUrl() {
        Velravik.get().getAccountServiceV5().getUserAgreement(
                1, LanguageUtil.getCurrentSystemLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUserAgreementResult>() {
                    @Override
                    public void call(GetUserAgreementResult getUserAgreementResult) {
                        if (iview != null) {
                            iview.onGetAgreementInfoSuccess(getUserAgreementResult.getAgreementInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iview != null) {
                            iview.onGetAgreementInfoFailed();
                        }
                    }
                });
    }

    /**
     * Success forwards the accepted flag as "no confirmation needed" or "confirm with this info".
     * A failed request also reports no confirmation needed, so an error never prompts the user.
     */
    public void checkUserAgreementState() {
        Velravik.get().getAccountServiceV5().userAgreementCheck(
                1, LanguageUtil.getCurrentSystemLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserAgreementCheckResult>() {
                    @Override
                    public void call(UserAgreementCheckResult userAgreementCheckResult) {
                        // The info is stored before branching, so the application holds it even
                        // when the user has already accepted.
                        VelravikApplication.get().setAgreementInfo(userAgreementCheckResult.getAgreementInfo());
                        if (userAgreementCheckResult.getAcceptAgreement() == true) {
                            if (iview != null) {
                                iview.onNeedConfirmAgreement(false, null);
                            }
                        } else {
                            if (iview != null) {
                                iview.onNeedConfirmAgreement(true, userAgreementCheckResult.getAgreementInfo());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iview != null) {
                            iview.onNeedConfirmAgreement(false, null);
                        }
                    }
                });
    }

    /**
     * The result flag goes to the server unchanged. The view hears onAcceptAgreement on any
     * success and onRejectAgreement on any error, whatever the flag was.
     */
    public void acceptAgreement(String agreementVer, boolean result) {
        Velravik.get().getAccountServiceV5().acceptUserAgreement(
                1, agreementVer, result)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AcceptUserAgreementResult>() {
                    @Override
                    public void call(AcceptUserAgreementResult acceptUserAgreementResult) {
                        if (iview != null) {
                            iview.onAcceptAgreement();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iview != null) {
                            iview.onRejectAgreement();
                        }
                    }
                });
    }
}
