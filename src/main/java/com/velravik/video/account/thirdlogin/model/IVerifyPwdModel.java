/*
 * The contract for checking a user's password with the account service, returned as an Observable.
 */
package com.velravik.video.account.thirdlogin.model;

import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.video.base.mvp.IBaseModel;

import rx.Observable;

public interface IVerifyPwdModel extends IBaseModel {
    Observable<VerifyUserPassResult> verifyUserPwd(int request_id, String user_pass);
}
