/*
 * Wraps the bind-service-to-device response as a platform result; the constructor runs createBy,
 * which reads nothing, so the result holds only what the base class keeps.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class BindServiceToDeviceResult extends PlatformApiResult<BindServiceToDeviceResponse> {

    public BindServiceToDeviceResult(BindServiceToDeviceResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(BindServiceToDeviceResponse baseResponse) {
    }
}
