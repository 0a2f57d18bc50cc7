/*
 * Turns a region codes response into CountryCode objects appended to a list. The constructor does
 * not call createBy, so the list stays empty until createBy is run.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRegionCodesResult extends PlatformApiResult<GetRegionCodesResponse> {
    /**
     * Starts empty, so the getter returns an empty list rather than null when no entries were
     * added.
     */
    public List<CountryCode> mCountryCodes = new ArrayList<>();

    public GetRegionCodesResult(GetRegionCodesResponse response) {
        super(response);
    }

    @Override
    public void createBy(GetRegionCodesResponse response) {
        if (response != null) {
            List<GetRegionCodesResponse.Body> bodys = response.body;
            // An empty body adds nothing. bodys is read without a null check.
            if (!bodys.isEmpty()) {
                for (GetRegionCodesResponse.Body body : bodys) {
                    CountryCode countryCode = new CountryCode();
                    // Only the region name is trimmed; a value like " Norway " becomes "Norway".
                    // The other fields are copied unchanged.
                    countryCode.setRegionName(body.region_name.trim());
                    countryCode.setRegionCode(body.region_code);
                    countryCode.setFlagUrl(body.flag_url);
                    countryCode.setPhoneCode(body.phone_code);
                    countryCode.setIsdefault(body.is_default);
                    // Entries are appended, not replaced, so running createBy twice on the same
                    // result lists every region twice.
                    mCountryCodes.add(countryCode);
                }
            }
        }
    }

    /*************************************************
     * getter&setter
     **********************************************************/
    public List<CountryCode> getCountryCodes() {
        return mCountryCodes;
    }

}
