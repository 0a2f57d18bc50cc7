/*
 * Wraps the response to a cloud order check; no data is extracted from it.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;

public class UserOrderCloudCheckResult extends PlatformApiResult<UserOrderCloudCheckResponse> {

    public UserOrderCloudCheckResult(UserOrderCloudCheckResponse userOrderCloudCheckResponse) {
        super(userOrderCloudCheckResponse);
        // createBy runs here after the superclass constructor, and its body is empty.
        createBy(userOrderCloudCheckResponse);
    }

    @Override
    public void createBy(UserOrderCloudCheckResponse userOrderCloudCheckResponse) {

    }

}
