/*
 * Builds a paged GetDeviceWifiPass request. Its body is a raw HashMap with a single "device_ids"
 * key holding the caller's list, and page and page_size go to the four-argument V5BaseRequest
 * constructor.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceWifiPassRequest extends V5BaseRequest {

    private Map body = new HashMap();

    public GetDeviceWifiPassRequest(int request_id, List<String> deviceIds,int page,int page_size) {
        super("GetDeviceWifiPass", request_id,page,page_size);
        body.put("device_ids", deviceIds);
    }
}
