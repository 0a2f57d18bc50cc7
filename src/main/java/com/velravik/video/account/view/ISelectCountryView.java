package com.velravik.video.account.view;

import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.video.base.mvp.IBaseView;

/*
 * 选择国家码列表page
 *
 */
public interface ISelectCountryView extends IBaseView {

	// 正在加载列表
	void showLoading();

	// 停止加载列表
	void hideLoading();

	// 显示国家码列表
	void showCountryCodeList(GetRegionCodesResult listResult);

	// 显示国旗列表
	void showCountryFlagList();

	// 显示默认列表
	void showDefaultList();
}
