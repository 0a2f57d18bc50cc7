/*
 * Presenter that sends an account complaint through AccountService and reports the outcome to a
 * ComplaintView. The view is put into loading before the request, and results are handled on the
 * Android main thread.
 */
package com.velravik.video.account.complaint;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.thirdlogin.AccountComplaintResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ComplaintPreImpl implements ComplaintPresenter {
	private ComplaintView complaintView;

	public ComplaintPreImpl(ComplaintView complaintView) {
		this.complaintView = complaintView;
	}

	@Override
	public void accComplaint(int request_id, String user_name, String contacts, String contacts_code, String phone_code, String reason, String region_code) {
		complaintView.loading();

		AccountService.getService().accComplaint(request_id, user_name, contacts, contacts_code, user_name.contains("@") ? 1 : 2, phone_code, reason, region_code)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<AccountComplaintResult>() {
			@Override
			public void call(AccountComplaintResult accountComplaintResult) {
				complaintView.hideLoading();
				complaintView.complaintSuccess();
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				complaintView.hideLoading();
				// Platform errors show their own description; any other failure shows the generic
				// complaint_fail string.
				if(throwable instanceof PlatformApiError) {
					complaintView.complaintFail(((PlatformApiError) throwable).getErrorDescription());
				}else {
					complaintView.complaintFail(VelravikApplication.mContext.getString(R.string.complaint_fail));
				}
			}
		});
	}


}
