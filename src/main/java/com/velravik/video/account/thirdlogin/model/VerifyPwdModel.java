/*
 * A stateless model that forwards a password check, with its request id, to the AccountService
 * singleton and returns the service's Observable unchanged.
 */
package com.velravik.video.account.thirdlogin.model;

import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class VerifyPwdModel implements IVerifyPwdModel {

    @Override
    public Observable<VerifyUserPassResult> verifyUserPwd(int request_id, String user_pass) {
        return AccountService.getService().verifyUserPass(request_id, user_pass);
    }
}
