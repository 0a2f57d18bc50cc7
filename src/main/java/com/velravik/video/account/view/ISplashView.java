package com.velravik.video.account.view;

import com.velravik.video.base.mvp.IBaseView;

/*
 * 启动页
 *
 */
public interface ISplashView extends IBaseView{

	// 显示动态条
	void showloading();

	// 隐藏动态条
	void hideloading();

	// 获取到客户代码后跳转到登录或者引导页
	void showSplash();

	// 显示引导页
	void showSplashGuide();

	// 自动登陆回调
	void notifyAutoLoginResult(String result);

}
