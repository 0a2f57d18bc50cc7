/*
 * Converts each entry of a current region code response into a RegionCode and gathers them in
 * response order. createBy runs from the constructor. A response without a body leaves the list
 * null rather than empty.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.RegionCode;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentRegionCodeResult extends PlatformApiResult<GetCurrentRegionCodeResponse> {
    private List<RegionCode> regionCodes;

    public GetCurrentRegionCodeResult(GetCurrentRegionCodeResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetCurrentRegionCodeResponse response) {
        if (response.body != null) {
            regionCodes = new ArrayList<>();
            for (GetCurrentRegionCodeResponse.Body body : response.body) {
                // Each RegionCode copies the seven body fields one to one through setters, with no
                // trimming or conversion. A field added to the body must also be copied here to
                // reach callers.
                RegionCode regionCode=new RegionCode();
                regionCode.setFlag_url(body.flag_url);
                regionCode.setIpaddr(body.ipaddr);
                regionCode.setLocation(body.location);
                regionCode.setPhone_code(body.phone_code);
                regionCode.setPhone_code_lan(body.phone_code_lan);
                regionCode.setRegion_code(body.region_code);
                regionCode.setRegion_name(body.region_name);
                regionCodes.add(regionCode);
            }
        }
    }

    /*********************************************
     * getter&setter
     ***********************************************/
    public List<RegionCode> getRegionCodes() {
        return regionCodes;
    }


}
