/*
 * Declares the account-entry steps before verification: detecting the account type, checking an
 * account for a country, getting the current country code and sending a code.
 */
package com.velravik.video.account.presenter;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IVerifyAccountPresenter extends IBasePresenter {

    void verifyAccountType(String account);

    void verifyAccountLegal(String account,int type ,CountryCode countryCode);

    void getCurrentCountryCode();

    void sendVerifycode(String account, UserType type, CountryCode countrycode,int sendType);

}
