/*
 * Reply paired with GetSupportCountryRequest, carrying a list of Body entries with an int id,
 * country and phone codes, and an int is_check flag.
 */
package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.location.GetSupportCountryRequest;

import java.util.List;

public class GetSupportCountryResponse extends BaseResponse {
    public List<Body> body;
    @Override
    public Class<GetSupportCountryRequest> getRelateRequestClass() {
        return GetSupportCountryRequest.class;
    }

    public class Body {
        public  int id;
        public String country_code;
        public String phone_code;
        public String phone_code_lan;
        /**
         * If nothing sets is_check, it keeps Java's int default of 0.
         */
        public int is_check;
    }
}
