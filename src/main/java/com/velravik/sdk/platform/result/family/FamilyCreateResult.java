/*
 * Wraps a FamilyCreateResponse as a PlatformApiResult. The constructor passes the response to the
 * base class and then to createBy, which reads no fields from it.
 */
package com.velravik.sdk.platform.result.family;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;

public class FamilyCreateResult extends PlatformApiResult<FamilyCreateResponse> {

    public FamilyCreateResult(FamilyCreateResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(FamilyCreateResponse baseResponse) {
    }
}
