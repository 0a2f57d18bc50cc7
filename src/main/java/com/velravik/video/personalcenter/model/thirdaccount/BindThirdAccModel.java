/*
 * Links, unlinks and queries third-party accounts by passing each call's arguments through to
 * AccountService unchanged and returning its Observable. Every method takes a caller-supplied
 * request_id that is forwarded as is, so matching responses to requests is up to the caller. The
 * class holds no state.
 */
package com.velravik.video.personalcenter.model.thirdaccount;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UnbindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserHasThirdAccountResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import java.util.List;

import rx.Observable;

public class BindThirdAccModel implements IBindThirdAccModel {
    public BindThirdAccModel(){

    }

    @Override
    public Observable<BindThirdAccountResult> bindThirdAccount(int request_id, AccountType accoutType, String  third_token_or_code, int third_expires_in) {
        // The token or code and the expiry in seconds are passed as received; an empty token or a
        // zero or negative lifetime is not checked here.
        return AccountService.getService().bindThirdAccount(request_id,accoutType,third_token_or_code,third_expires_in);
    }

    @Override
    public Observable<UnbindThirdAccountResult> unbindThirdAccount(int request_id, AccountType accountType) {
        return AccountService.getService().unbindThirdAccount(request_id,accountType);
    }

    @Override
    public Observable<UserHasThirdAccountResult> getUserThirdAccount(int request_id, List<Integer> account_types) {
        return AccountService.getService().userHasThirdAccount(request_id,account_types);
    }
}
