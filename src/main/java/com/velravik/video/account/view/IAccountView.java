package com.velravik.video.account.view;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.base.mvp.IBaseView;

/*
 * 帐号page
 *
 */
public interface IAccountView extends IBaseView {

	// 查看国码标识
	void noyifyCurrentCountryCode(CountryCode countryCode);

	// 显示列表
	void showCountryFlag();

	// 显示国家码
	void showCountryCode();

	// 隐藏列表
	void hideCountry();

	// 显示动态条
	void showSendVerifycodeProgressBar();

	// 隐藏动态条
	void hideSendVerifycodeProgressBar();

	// 结果显示
	void sendVerifycodeResult(String result);

	// 数据验证结果
	void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType);

	// 隐藏结果
	void hideIllegalLayout();

}
