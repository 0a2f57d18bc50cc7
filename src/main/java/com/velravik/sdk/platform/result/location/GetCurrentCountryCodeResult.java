/*
 * Turns a current-country-code response into one CountryCode built from the first body entry,
 * which getCountryCode returns.
 */
package com.velravik.sdk.platform.result.location;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v3.CountryCode;
import com.velravik.sdk.platform.response.location.GetCurrentCountryCodeResponse;

public class GetCurrentCountryCodeResult extends PlatformApiResult<GetCurrentCountryCodeResponse> {

    private CountryCode countryCode;

    public GetCurrentCountryCodeResult(GetCurrentCountryCodeResponse currentCountryCodeResponse) {
        super(currentCountryCodeResponse);
    }

    @Override
    public void createBy(GetCurrentCountryCodeResponse response) {
        // With a null body, countryCode stays null. A non-null body must hold at least one entry,
        // because only index 0 is read and any later entries are ignored.
        if (response.body != null) {
            GetCurrentCountryCodeResponse.Body body = response.body.get(0);
            countryCode = new CountryCode(body.country_code, body.phone_code, body.phone_code_lan, true);
        }
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }
}
