/*
 * Declares the login screen's actions: checking the account type and password input, logging in,
 * filling the account-history dropdown and fetching the current country code.
 */
package com.velravik.video.account.presenter;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.video.base.mvp.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter {

    void verifyAccountType(String account);

    void verifyAccountPassword(String account, String password, String countryCode);

    void login(String account, String password, LoginDetect terminal_check, String app_lang);

    void loadHistoryAcc(Context context,AutoCompleteTextView autoCompleteTextView);

    void getCurrentCountryCode();

}
