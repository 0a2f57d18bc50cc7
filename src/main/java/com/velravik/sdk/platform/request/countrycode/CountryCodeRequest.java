/*
 * Builds the GetRegionCodes request on V5BaseRequest, with the app language taken from the
 * Language enum's value.
 */
package com.velravik.sdk.platform.request.countrycode;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.countrycode.Language;

public class CountryCodeRequest extends V5BaseRequest {

    public CountryCodeRequest(int request_id, Language language) {
        super("GetRegionCodes", request_id);
        body.app_lang = language.getValue();
        // ipaddr never comes from an argument; it is always set to an empty string.
        body.ipaddr = "";
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String app_lang;
        String ipaddr;
    }

}
