/*
 * Request for a device's cloud-service activity list under the action name GetActivityServiceList;
 * the constructor copies the device id into device_guid and stores the language.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 获取设备云服务活动列表
 */
public class GetActivityServiceListRequest extends V5BaseRequest {
    private Body body = new Body();


    class Body {
        String device_guid;
        String language;
    }

    public GetActivityServiceListRequest(int version, String deviceId, String language) {
        super("GetActivityServiceList", version);
        body.device_guid = deviceId;
        body.language = language;
    }
}
