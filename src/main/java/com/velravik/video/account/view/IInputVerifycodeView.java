package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

/*
 * 输入验证码page
 *
 */
public interface IInputVerifycodeView extends IBaseView {

	// 隐藏验证失败标识
	void hideIllegalLayout();

	// 验证结果返回
	void notifyCheckVerifyCodeResult(String result);

	// 发送验证码状态
	void notifyResendVerifyCodeState(int resendType);

	// 进入主页面
	void enterMain();

}
