/*
 * Builds a V3 "UserDeviceDetailInfo" request for a single device id.
 */
package com.velravik.sdk.platform.request.deviceinfo.v3;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class DeviceDetailInfoRequestV3 extends V3BaseRequest {

    private Body body = new Body();

    public DeviceDetailInfoRequestV3(int requestId, String deviceId) {
        super(METHOD, requestId);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        // TextUtils.isEmpty treats null and "" alike, so either one makes the request invalid; a
        // whitespace-only id still passes.
        return !TextUtils.isEmpty(body.device_id);
    }

    class Body {
        String device_id;
    }

    static final String METHOD = "UserDeviceDetailInfo";
}
