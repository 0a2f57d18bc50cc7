/*
 * Wraps the response to a set-free-service call; no fields are taken from it.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;

public class SetFreeServiceResult extends PlatformApiResult<SetFreeServiceResponse> {

    public SetFreeServiceResult(SetFreeServiceResponse setFreeServiceResponse) {
        super(setFreeServiceResponse);
        // createBy runs here once the superclass constructor has returned, and the method is
        // empty.
        createBy(setFreeServiceResponse);
    }

    @Override
    public void createBy(SetFreeServiceResponse setFreeServiceResponse) {

    }

}
