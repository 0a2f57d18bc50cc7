/*
 * The actions a bind-account screen asks of its presenter: request, verify and connect an email or
 * phone, set its password, load the default country code, run the resend countdown, and change the
 * bound account.
 */
package com.velravik.video.account.thirdlogin.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IBindAccPresenter extends IBasePresenter {
    void getBindAccVerifyCode(int request_id, int user_type, String phone_code, String user_name);

    void verifyBindAccVerifyCode(int request_id, String check_code);

    void setBindAccPassword(int request_id, String user_pass, String check_code);

    void connectEmailOrPhone(int request_id, String check_code, String userPass, String location, String phonecode);

    void getCurrentCountryCode();

    void countDownResend(boolean isNotify);

    void getChangeBindAccCheckCode(int request_id, int new_type, String phone_code, String new_name);

    void verifyChangeBindAccCheckCode(int request_id, String check_code);
}
