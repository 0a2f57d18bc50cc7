/*
 * Links this response to SetDeviceCustomDataRequest through getRelateRequestClass and declares an
 * inner Body type with a single data string.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;

public class SetDeviceCustomDataResponse extends BaseResponse {

    @Override
    public Class<SetDeviceCustomDataRequest> getRelateRequestClass() {
        return SetDeviceCustomDataRequest.class;
    }

    public class Body {
        public String data;
    }
}
