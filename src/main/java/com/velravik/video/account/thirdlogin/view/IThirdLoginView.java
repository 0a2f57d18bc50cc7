/*
 * Callbacks ThirdLoginPresenter uses to report developer account data, the issued token, errors as
 * text and loading state, and to request that code verification be opened.
 */
package com.velravik.video.account.thirdlogin.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IThirdLoginView extends IBaseView {

    void onGetDeveloperAcc(String appId, String appScope, String redirectUrl);

    void onGetVelravikToken(String accessToken, String username, String userId, int isPerfect);

    void onError(String error);

    void showLoading();

    void hideLoading();

    void thirdstartVerifyCodeActivity(String account, int mOtherThirdAcc);
}
