/*
 * Has no fields of its own; its only member returns SetSharedPermissionRequest as the request
 * class this response belongs to.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSharedPermissionRequest;

public class SetSharedPermissionResponse extends BaseResponse {

    @Override
    public Class<SetSharedPermissionRequest> getRelateRequestClass() {
        return SetSharedPermissionRequest.class;
    }

}
