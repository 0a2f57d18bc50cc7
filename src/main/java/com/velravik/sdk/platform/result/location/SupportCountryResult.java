/*
 * Builds the list of supported countries from a response, one CountryCode per body entry in
 * response order, and getCountryCodeList returns it.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.CountryCode;
import com.velravik.sdk.platform.response.location.GetSupportCountryResponse;

import java.util.ArrayList;
import java.util.List;

public class SupportCountryResult extends PlatformApiResult<GetSupportCountryResponse> {

    private List<CountryCode> countryCodeList;

    public SupportCountryResult(GetSupportCountryResponse supportCountryResponse) {
        super(supportCountryResponse);
    }

    @Override
    public void createBy(GetSupportCountryResponse response) {
        // A null body leaves countryCodeList null; an empty body gives an empty list.
        if(response.body !=null) {
            countryCodeList = new ArrayList<>();
            List<GetSupportCountryResponse.Body> bodies = response.body;
            for (GetSupportCountryResponse.Body body : bodies){
                // The flag is true only when is_check equals 1, so 0 or any other value such as 2
                // maps to false.
                CountryCode country = new CountryCode(body.country_code,body.phone_code,body.phone_code_lan,body.is_check==1);
                countryCodeList.add(country);
            }
        }
    }

    public List<CountryCode> getCountryCodeList() {
        return countryCodeList;
    }

}
