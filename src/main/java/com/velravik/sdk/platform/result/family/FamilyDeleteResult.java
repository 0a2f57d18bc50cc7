/*
 * Wraps a FamilyDeleteResponse as a PlatformApiResult. The constructor hands the response to the
 * base class and then to createBy, which reads no fields from it.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;

public class FamilyDeleteResult extends PlatformApiResult<FamilyDeleteResponse> {

    public FamilyDeleteResult(FamilyDeleteResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(FamilyDeleteResponse baseResponse) {
    }
}
