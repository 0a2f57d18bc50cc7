/*
 * A stateless model that forwards developer-account lookups and third-party token exchanges to the
 * AccountService singleton and returns its Observables unchanged.
 */
package com.velravik.video.account.thirdlogin.model;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeveloperAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class ThirdLoginModelImpl implements IThirdLoginModel{

    @Override
    public Observable<GetDeveloperAccResult> getDeveloperAcc(int request_id, AccountType account_type) {
        return AccountService.getService().getDeveloperAcc(request_id, account_type);
    }

    @Override
    public Observable<ProduceAccessTokenResult> getVelravikToken(int request_id, AccountType accountType, String third_token_or_code, int third_expires_in, int terminal_check) {
        // The service call takes three more trailing parameters than this interface exposes, and
        // they are always sent as empty strings.
        return AccountService.getService().produceAccessToken(request_id, accountType, third_token_or_code, third_expires_in, terminal_check,"","","");
    }
}
