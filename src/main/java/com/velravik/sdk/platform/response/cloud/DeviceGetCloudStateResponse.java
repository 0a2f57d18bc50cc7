/*
 * Holds the reply to DeviceGetCloudStateRequest as a list of Body entries, each keyed by device id
 * and channel number and carrying a state integer.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;

import java.util.List;

public class DeviceGetCloudStateResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<DeviceGetCloudStateRequest> getRelateRequestClass() {
        return DeviceGetCloudStateRequest.class;
    }


    public class Body {
        public String device_id;
        public int chan_no;
        public int state;
    }
}
