/*
 * Wraps the device-servers response as a platform result; the constructor runs createBy, and the
 * class exposes no data of its own beyond the base class.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;

import java.util.List;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class GetDeviceServersResult extends PlatformApiResult<GetDeviceServersResponse> {

    public GetDeviceServersResult(GetDeviceServersResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(GetDeviceServersResponse baseResponse) {
        List<GetDeviceServersResponse.Body> bodyList = baseResponse.body;
        if(baseResponse.getCode() == 0 && bodyList != null){
        }
    }
}
