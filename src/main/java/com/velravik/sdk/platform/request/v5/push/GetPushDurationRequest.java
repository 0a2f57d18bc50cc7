/*
 * Builds a "GetPushDuration" request whose body carries the given list of device ids, with no
 * other fields or checks in this class.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * 用于获取空闲可推送时长
 */
public class GetPushDurationRequest extends V5BaseRequest {
    private Body body = new Body();

    public GetPushDurationRequest(int request_id, List<String> deviceIds) {
        super("GetPushDuration", request_id);
        body.device_ids = deviceIds;
    }

    class Body {
        List<String> device_ids;
    }
}
