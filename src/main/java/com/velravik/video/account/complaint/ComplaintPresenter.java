/*
 * Presenter contract for submitting an account complaint with contact, phone codes, reason and
 * region.
 */
package com.velravik.video.account.complaint;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ComplaintPresenter extends IBasePresenter {
	void accComplaint( int request_id, String user_name, String contacts, String contacts_code,String phone_code, String reason, String region_code);
}
