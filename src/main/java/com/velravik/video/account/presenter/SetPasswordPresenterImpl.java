/*
 * Handles the set-password step for both registration and password reset: createAccount picks the
 * model call by verify type, and verifyPassword sorts a typed password into one IllegalType for
 * the ISetPasswordView. Model results are observed on the main thread and reported to the view as
 * "SUCCESS" or as error text, each view call guarded by a null check. hideSoftKeyboard lazily
 * fetches the input method manager and hides the keyboard from a background thread.
 */
package com.velravik.video.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ISetPasswordModel;
import com.velravik.video.account.model.SetPasswordModelImpl;
import com.velravik.video.account.view.ISetPasswordView;
import com.velravik.video.account.view.forgotpwd.ForgotPasswordActivity;
import com.velravik.video.util.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetPasswordPresenterImpl implements ISetPasswordPresenter {
    private ISetPasswordModel setPasswordModel;
    private ISetPasswordView setPasswordView;
    /**
     * Set by the first hideSoftKeyboard call and reused afterwards.
     */
    InputMethodManager inputMethodManager;

    public SetPasswordPresenterImpl(ISetPasswordView setPasswordView) {
        super();
        this.setPasswordView = setPasswordView;
        setPasswordModel = new SetPasswordModelImpl();
    }

    @Override
    public void createAccount(String userName, String passWord,
                              String verificationCode, String phoneCode, String agreementVer, int verifytype) {
        // Only the reset verify type from ForgotPasswordActivity takes the reset path; every other
        // value goes to registration, and agreementVer is used only there.
        if (verifytype == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
            // The reset request carries no agreement version, and success reports the same
            // "SUCCESS" text as registration.
            setPasswordModel
                    .forgotPwdResetAccount(userName, passWord, verificationCode, phoneCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UserForgetPwdCheckResult>() {
                                @Override
                                public void call(UserForgetPwdCheckResult
                                                         checkForgetPasswordResult) {
                                    if (setPasswordView != null) {
                                        setPasswordView.notifyCreateAccountResult
                                                ("SUCCESS");
                                        Log.e("SETPWD", "forgot--reset-SUCCESS");
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Platform errors pass their description to the view; other
                                    // failures pass their own text.
                                    if (throwable instanceof PlatformApiError && setPasswordView != null) {
                                        setPasswordView.notifyCreateAccountResult(
                                                ((PlatformApiError) throwable)
                                                        .getErrorDescription());
                                        Log.e("SETPWD", "forgot--reset-FAIL");
                                    } else if (setPasswordView != null) {
                                        setPasswordView.notifyCreateAccountResult(throwable.toString());
                                        Log.e("SETPWD", "forgot--reset-FAIL");
                                    }
                                }
                            });
        } else {
            // Registration passes true as the model's final flag and includes the agreement
            // version.
            setPasswordModel
                    .createAccount(userName, passWord, verificationCode, phoneCode, agreementVer, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Action1<UserRegCheckResult>() {
                                @Override
                                public void call(UserRegCheckResult checkRegistV2Result) {
                                    if (setPasswordView != null) {
                                        setPasswordView.notifyCreateAccountResult
                                                ("SUCCESS");
                                        Log.e("SETPWD", "SUCCESS");
                                    }
                                }
                            },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // As in the reset path, errors that are not platform errors
                                    // pass their own text to the view.
                                    if (throwable instanceof PlatformApiError) {
                                        if (setPasswordView != null) {
                                            setPasswordView
                                                    .notifyCreateAccountResult(
                                                            ((PlatformApiError) throwable)
                                                                    .getErrorDescription());
                                            Log.e("SETPWD", "FAIL");
                                        }
                                    } else if (setPasswordView != null) {
                                        setPasswordView.notifyCreateAccountResult(throwable.toString());
                                        Log.e("SETPWD", "FAIL");
                                    }
                                }
                            });
        }
    }

    @Override
    public void verifyPassword(String pwd) {
        // Checks stop at the first one that fires, so each call gives the view at most one
        // IllegalType, after the earlier error is hidden.
        setPasswordView.hideIllegalLayout();
        if (TextUtils.isEmpty(pwd)) {
            setPasswordView.notifyIllegalPassword(IllegalType.PWD_NULL);
            return;
        }
        // PWD_LESS6 and PWD_MORE20 follow PatternMatchUtil's own rules through the negated
        // helpers; only a password passing both and within 6 to 20 per isNumberLengthInRange
        // yields PWD_ACCESS, and if nothing fires the view just has its error hidden.
        if (!PatternMatchUtil.isNumberLengthLess(pwd, 6)) {
            setPasswordView.notifyIllegalPassword(IllegalType.PWD_LESS6);
            return;
        }
        if (!PatternMatchUtil.isNumberLengthMore(pwd, 20)) {
            setPasswordView.notifyIllegalPassword(IllegalType.PWD_MORE20);
            return;
        }
        if (PatternMatchUtil.isNumberLengthInRange(pwd, 6, 20)) {
            setPasswordView.notifyIllegalPassword(IllegalType.PWD_ACCESS);
        }
    }

    /**
     * Values passed to notifyIllegalPassword; PWD_ACCESS marks a password that passed every check.
     */
    public enum IllegalType {
        PWD_NULL, PWD_LESS6, PWD_MORE20, PWD_ACCESS
    }

    /**
     * The manager comes from the first activity passed; the hide call runs on a new thread, and
     * any exception from it, such as a missing focused view, is caught and printed.
     */
    public void hideSoftKeyboard(final Activity activity) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        inputMethodManager.hideSoftInputFromWindow(
                                activity.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
