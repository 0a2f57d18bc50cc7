/*
 * Response for CountryCodeRequest whose body lists regions, each with region_code, region_name,
 * phone_code, a flag_url string and an int is_default.
 */
package com.velravik.sdk.platform.response.countrycode;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;

import java.util.List;

/**
 * @hide
 */
public class CountryCodeResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<CountryCodeRequest> getRelateRequestClass() {
        return CountryCodeRequest.class;
    }

    public class Body {

        public String region_code;
        public String region_name;
        public String phone_code;
        public int is_default;
        public String flag_url;
    }
}
