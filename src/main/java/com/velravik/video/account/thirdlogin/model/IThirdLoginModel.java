package com.velravik.video.account.thirdlogin.model;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeveloperAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

/**
 * Calls for fetching developer account data and exchanging a third-party token or code for a
 * Velravik token.
 */
public interface IThirdLoginModel extends IBaseModel {
    Observable<GetDeveloperAccResult> getDeveloperAcc(int request_id, AccountType account_type);

    Observable<ProduceAccessTokenResult> getVelravikToken(int request_id, AccountType account_type, String third_token_or_code,
                                               int third_expires_in, int terminal_check);
}
