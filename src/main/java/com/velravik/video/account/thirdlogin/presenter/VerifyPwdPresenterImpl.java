/*
 * Presenter that checks a user's password through VerifyPwdModel and reports the outcome to an
 * IVerifyPwdView on the Android main thread. The view learns only whether the check passed or
 * failed, plus a failure message; the result object's contents are never read.
 */
package com.velravik.video.account.thirdlogin.presenter;

import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.thirdlogin.model.IVerifyPwdModel;
import com.velravik.video.account.thirdlogin.model.VerifyPwdModel;
import com.velravik.video.account.thirdlogin.view.IVerifyPwdView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerifyPwdPresenterImpl implements IVerifyPwdPresenter {
    private IVerifyPwdModel verifyPwdModel;
    private IVerifyPwdView verifyPwdView;

    public VerifyPwdPresenterImpl(IVerifyPwdView verifyPwdView) {
        verifyPwdModel = new VerifyPwdModel();
        this.verifyPwdView = verifyPwdView;
    }

    @Override
    public void verifyUserPwd(int request_id, String user_pass) {
        verifyPwdModel.verifyUserPwd(request_id, user_pass).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VerifyUserPassResult>() {
            @Override
            public void call(VerifyUserPassResult verifyUserPassResult) {
                // Receiving any result, whatever its fields, counts as a successful check.
                verifyPwdView.onSuccessVerify();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Platform API errors show their own description, and any other throwable falls
                // back to toString().
                if (throwable instanceof PlatformApiError) {
                    verifyPwdView.onFailVerify(((PlatformApiError) throwable).getErrorDescription());
                } else {
                    verifyPwdView.onFailVerify(throwable.toString());
                }
            }
        });
    }
}
