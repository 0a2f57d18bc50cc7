/*
 * Builds a GetSharedPermission request. The body carries an integer type, copied from the getType
 * argument, next to the list of device ids.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class GetSharedPermissionRequest extends V5BaseRequest {

    Body body = new Body();

    public GetSharedPermissionRequest(int requestId, int getType,List<String> deviceIds) {
        super("GetSharedPermission", requestId);
        body.type = getType;
        body.device_ids = deviceIds;
    }

    class Body {
        int type;

        List<String> device_ids;
    }
}
