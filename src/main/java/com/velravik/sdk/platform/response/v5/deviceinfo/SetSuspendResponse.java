/*
 * Without fields of its own, it reports SetSuspendRequest as the request class it answers.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;

public class SetSuspendResponse extends BaseResponse {

    @Override
    public Class<SetSuspendRequest> getRelateRequestClass() {
        return SetSuspendRequest.class;
    }

}
