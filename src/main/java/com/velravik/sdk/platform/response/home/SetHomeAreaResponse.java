/*
 * Links this response to SetHomeAreaRequest via the override and keeps only the state inherited
 * from BaseResponse.
 */
package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;

public class SetHomeAreaResponse extends BaseResponse {
    @Override
    public Class<SetHomeAreaRequest> getRelateRequestClass() {
        return SetHomeAreaRequest.class;
    }
}
