/*
 * Builds the GetAssuranceService request for one device. It sends the device id as device_guid,
 * along with an app_type field fixed to AppType.ANDROID's number.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;

public class GetAssuranceServiceRequest extends V5BaseRequest {
    public GetAssuranceServiceRequest(int request_id, String device_id) {
        super("GetAssuranceService", request_id);
        body.device_guid = device_id;
    }

    int app_type = AppType.ANDROID.getNum();
    Body body = new Body();

    class Body {
        String device_guid;
    }
}
