/*
 * Receives the outcome of a password check: success, or failure with a message.
 */
package com.velravik.video.account.thirdlogin.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IVerifyPwdView extends IBaseView {
    // 验证密码成功
    void onSuccessVerify();

    // 验证密码失败
    void onFailVerify(String ex);
}
