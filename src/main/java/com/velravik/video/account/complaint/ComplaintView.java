/*
 * View callbacks for the complaint screen: loading state, success or failure, and the two country
 * rows.
 */
package com.velravik.video.account.complaint;

import com.velravik.video.base.mvp.IBaseView;

public interface ComplaintView extends IBaseView{
	void complaintSuccess();
	void complaintFail(String result);
	void loading();
	void hideLoading();
	void showCountry();
	void hideCountry();
	void showAccCountry();
	void hideAccCountry();
}
