/*
 * Lists sub-devices as Body entries with id, class code and name, paired with
 * InfraredHubListDevicesRequest through the override.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;

import java.util.List;

public class InfraredHubListDevicesResponse extends BaseResponse {
    public List<Body> body;
    /**
     * Sits beside body as a top-level field and uses camelCase, unlike the snake_case Body fields.
     */
    public String hubDeviceId;

    @Override
    public Class<InfraredHubListDevicesRequest> getRelateRequestClass() {
        return InfraredHubListDevicesRequest.class;
    }

    public class Body {
        public String sub_device_id;
        public String class_code;
        public String sub_device_name;
    }
}
