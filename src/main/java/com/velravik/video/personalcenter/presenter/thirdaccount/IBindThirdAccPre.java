/*
 * Presenter contract for third-party accounts: bind with a token or code and an expiry, unbind by
 * account type, and list which of the given account types the user has, each call tagged with a
 * request id.
 */
package com.velravik.video.personalcenter.presenter.thirdaccount;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface IBindThirdAccPre extends IBasePresenter{
    void bindThirdAccount(int request_id, AccountType accountType, String third_token_or_code, int third_expires_in);
    void unbindThirdAccount(int request_id,AccountType accoutType);
    void getUserThirdAccount(int request_id,List<Integer> account_types);
}
