/*
 * Response paired with GetWifiDevicesRequest, whose single Body carries the device list as plain
 * strings.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;

import java.util.List;

/**
 * @hide
 */
public class GetWifiDevicesResponse extends BaseResponse {


   public Body body;

   @Override
    public Class<GetWifiDevicesRequest> getRelateRequestClass() {
       return GetWifiDevicesRequest.class;
   }

    /**
     * Non-static inner class, so each Body holds a reference to the response that created it.
     */
    public class Body{
        public List<String>devices;
    }
}
