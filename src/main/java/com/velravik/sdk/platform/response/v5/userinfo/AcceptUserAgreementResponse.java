/*
 * Response for accepting the user agreement; it has no fields and only reports
 * AcceptUserAgreementRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;

public class AcceptUserAgreementResponse extends BaseResponse {
    @Override
    public Class<AcceptUserAgreementRequest> getRelateRequestClass() {
        return AcceptUserAgreementRequest.class;
    }
}
