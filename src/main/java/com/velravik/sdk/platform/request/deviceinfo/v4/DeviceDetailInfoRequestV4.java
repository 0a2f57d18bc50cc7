/*
 * Builds a V4 "UserDeviceDetailInfo" request for a single device id.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class DeviceDetailInfoRequestV4 extends V4BaseRequest {

    private Body body = new Body();

    public DeviceDetailInfoRequestV4(int requestId, String deviceId) {
        super(METHOD, requestId);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        // Rejects both a null and an empty id through TextUtils.isEmpty; any non-empty string,
        // even whitespace, is accepted.
        return !TextUtils.isEmpty(body.device_id);
    }

    class Body {
        String device_id;
    }

    static final String METHOD = "UserDeviceDetailInfo";
}
