package com.velravik.video.personalcenter.model.thirdaccount;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UnbindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserHasThirdAccountResult;
import com.velravik.video.base.mvp.IBaseModel;

import java.util.List;

import rx.Observable;

/**
 * Contract for binding, unbinding and listing third-party logins of the current account; unlike
 * the other models, callers supply the request id.
 */
public interface IBindThirdAccModel extends IBaseModel{
    /**
     * bind third account
     * @param request_id  客户端请求 id
     * @param accoutType  第三方账号
     * @param third_token_or_code  第三方授权码/加密票据
     * @param third_expires_in  第三方Token有效时间(秒)
     */
    Observable<BindThirdAccountResult> bindThirdAccount(int request_id, AccountType accoutType,String  third_token_or_code, int third_expires_in);

    /**
     * remove the third account bind relationship
     */
    Observable<UnbindThirdAccountResult> unbindThirdAccount(int request_id, AccountType accoutType);

    /**
     * query all the account type of bind
     */
    Observable<UserHasThirdAccountResult> getUserThirdAccount(int request_id, List<Integer> account_types);

}
