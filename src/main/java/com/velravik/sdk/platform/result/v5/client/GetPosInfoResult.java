/*
 * Maps each entry of a position info response to a LocationBaseInfo built from location, ipaddr
 * and address, and collects them in response order. The constructor runs createBy.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPosInfoResult extends PlatformApiResult<GetPosInfoResponse> {
    /**
     * Public and null until createBy finds a body, so callers must allow for null.
     */
    public List<LocationBaseInfo> locationBaseInfos;

    public GetPosInfoResult(GetPosInfoResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(GetPosInfoResponse response) {
        if (response.body != null) {
            List<GetPosInfoResponse.Body> bodies = response.body;
            locationBaseInfos = new ArrayList<LocationBaseInfo>();
            for (GetPosInfoResponse.Body body : bodies) {
                // Arguments go in constructor order location, ipaddr, address. Swapping the last
                // two would silently mix IP and street data.
                LocationBaseInfo baseInfo = new LocationBaseInfo(
                        body.location,
                        body.ipaddr,
                        body.address);
                locationBaseInfos.add(baseInfo);
            }
        }
    }

    /******************************************
     * getter&setter
     ************************************************/
    public List<LocationBaseInfo> getLocationBaseInfos() {
        return locationBaseInfos;
    }

}
