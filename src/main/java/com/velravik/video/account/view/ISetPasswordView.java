package com.velravik.video.account.view;

import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.base.mvp.IBaseView;

/*
 * 设置密码page
 *
 */
public interface ISetPasswordView extends IBaseView{

	// 隐藏密码错误标识
	void hideIllegalLayout();

	// 密码错误
	void notifyIllegalPassword(SetPasswordPresenterImpl.IllegalType illegalType);

	// 注册结果返回
	void notifyCreateAccountResult(String result);


}
