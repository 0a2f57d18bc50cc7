package com.velravik.video.account.thirdlogin.presenter;

import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.video.base.mvp.IBasePresenter;

/**
 * Presenter for obtaining developer account data and the Velravik token.
 */
public interface IThirdLoginPresenter extends IBasePresenter {
    void getDeveloperAcc(int request_id, AccountType account_type);

    void getVelravikToken(int request_id, AccountType account_type, String third_token_or_code,
                               int third_expires_in, int terminal_check);
}
