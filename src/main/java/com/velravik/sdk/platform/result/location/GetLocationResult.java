/*
 * Converts each body entry of a location response into a LocationBaseInfo, keeping response order,
 * and returns the list through getLocationBaseInfos.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.response.location.GetLocationResponse;

import java.util.ArrayList;
import java.util.List;

public class GetLocationResult extends PlatformApiResult<GetLocationResponse> {

    public List<LocationBaseInfo> locationBaseInfos;

    public GetLocationResult(GetLocationResponse getLocationResponse) {
        super(getLocationResponse);
    }

    @Override
    public void createBy(GetLocationResponse response) {
        // A null body leaves locationBaseInfos null, while an empty body yields an empty list, so
        // callers can see two different "no data" values.
        if(response.body !=null){
            List<GetLocationResponse.Body> bodies = response.body;
            locationBaseInfos = new ArrayList<>();
            for(GetLocationResponse.Body body : bodies){
                // Each entry's location, ipaddr and address pass straight through unchanged.
                LocationBaseInfo info = new LocationBaseInfo(body.location,body.ipaddr,body.address);
                locationBaseInfos.add(info);
            }
        }

    }

    public List<LocationBaseInfo> getLocationBaseInfos() {
        return locationBaseInfos;
    }
}
