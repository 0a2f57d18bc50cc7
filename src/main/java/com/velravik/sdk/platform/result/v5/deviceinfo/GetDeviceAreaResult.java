/*
 * Builds a lookup from device id to area name out of an area response, filled once in the
 * constructor. If the body list is null the map is never created and getDeviceAreaMap returns
 * null; an empty body gives an empty map.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceAreaResult extends PlatformApiResult<GetDeviceAreaResponse> {

    private Map<String, String> areaMap;


    public GetDeviceAreaResult(GetDeviceAreaResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceAreaResponse response) {
        if (response.body != null) {
            List<GetDeviceAreaResponse.Body> body = response.body;
            areaMap = new HashMap<String, String>();
            for (GetDeviceAreaResponse.Body info : body) {
                // A repeated device id keeps the area name from its last occurrence.
                areaMap.put(info.device_id, info.area_name);
            }
        }
    }


    public Map<String, String> getDeviceAreaMap() {
        return areaMap;
    }
}
