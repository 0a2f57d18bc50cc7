/*
 * Sends a registration verification code through the account service's register request, with the
 * account, its type and the country's codes.
 */
package com.velravik.video.account.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SendVerifycodeModelImpl implements ISendVerifyCodeModel {
    @Override
    public Observable<UserRegResult> sendVerifyCode(String account, UserType type, CountryCode countrycode) {
        // The phone code is sent only for PHONE accounts and is an empty string otherwise; the
        // region code is read in every case, so countrycode must not be null.
        return AccountService.getService()
                .register(1, account, type, type == UserType.PHONE ? countrycode.getPhoneCode() : "",
                        countrycode.getRegionCode());
    }
}
