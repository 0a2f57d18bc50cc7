/*
 * Response for the account complaint call: it declares no data of its own and only reports
 * AccountComplaintRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;

public class AccountComplaintResponse extends BaseResponse {
    @Override
    public Class<AccountComplaintRequest> getRelateRequestClass() {
        return AccountComplaintRequest.class;
    }
}
