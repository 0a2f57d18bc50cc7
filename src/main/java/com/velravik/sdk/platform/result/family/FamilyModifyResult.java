/*
 * Wraps a FamilyModifyResponse as a PlatformApiResult. The constructor passes the response to the
 * base class and then to createBy, which reads no fields from it.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;

public class FamilyModifyResult extends PlatformApiResult<FamilyModifyResponse> {

    public FamilyModifyResult(FamilyModifyResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(FamilyModifyResponse baseResponse) {
    }
}
