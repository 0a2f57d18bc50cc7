/*
 * Presenter contract for checking the user's password, tagged with a request id.
 */
package com.velravik.video.account.thirdlogin.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IVerifyPwdPresenter extends IBasePresenter {
    void verifyUserPwd(int request_id, String user_pass);
}
