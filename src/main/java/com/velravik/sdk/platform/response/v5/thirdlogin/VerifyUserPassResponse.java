/*
 * Response for verifying a user password; it has no fields and only returns VerifyUserPassRequset
 * as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;

public class VerifyUserPassResponse extends BaseResponse {
    @Override
    public Class<VerifyUserPassRequset> getRelateRequestClass() {
        return VerifyUserPassRequset.class;
    }
}
