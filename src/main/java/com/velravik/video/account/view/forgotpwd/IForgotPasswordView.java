package com.velravik.video.account.view.forgotpwd;

import com.velravik.video.account.view.IAccountView;

/**
 * 忘记密码ui接口
 */

public interface IForgotPasswordView extends IAccountView {
}
