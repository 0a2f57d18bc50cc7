/*
 * Holds the reply to a current-country-code query: getRelateRequestClass ties it to
 * GetCurrentCountryCodeRequest, and body carries a list of Body entries, each giving an IP
 * address, a country code and two phone-code strings.
 */
package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.location.GetCurrentCountryCodeRequest;

import java.util.List;

public class GetCurrentCountryCodeResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetCurrentCountryCodeRequest> getRelateRequestClass() {
        return GetCurrentCountryCodeRequest.class;
    }

    public class Body {
        public String ipaddr;
        public String country_code;
        public String phone_code;
        public String phone_code_lan;
    }
}
