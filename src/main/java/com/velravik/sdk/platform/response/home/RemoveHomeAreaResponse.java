/*
 * Names RemoveHomeAreaRequest as its paired request through getRelateRequestClass and declares no
 * fields of its own.
 */
package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;

public class RemoveHomeAreaResponse extends BaseResponse {
    @Override
    public Class<RemoveHomeAreaRequest> getRelateRequestClass() {
        return RemoveHomeAreaRequest.class;
    }
}
