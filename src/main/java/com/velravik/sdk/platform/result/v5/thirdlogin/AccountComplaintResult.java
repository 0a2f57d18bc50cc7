/*
 * Wraps an account complaint response in the PlatformApiResult type. It extracts no fields of its
 * own, so all of its data comes through the superclass.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;

public class AccountComplaintResult extends PlatformApiResult<AccountComplaintResponse> {

    public AccountComplaintResult(AccountComplaintResponse response) {
        super(response);
    }

    @Override
    public void createBy(AccountComplaintResponse response) {

    }
}
