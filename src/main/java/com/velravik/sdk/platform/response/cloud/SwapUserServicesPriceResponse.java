/*
 * Response for SwapUserServicesPriceRequest carrying a single Body with a currency string and a
 * total_fee amount.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;

/**
 * @hide
 */
public class SwapUserServicesPriceResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<SwapUserServicesPriceRequest> getRelateRequestClass() {
        return SwapUserServicesPriceRequest.class;
    }

    public class Body {
        public String currency;
        /**
         * Stored as a float, which holds about seven significant digits, so large or finely
         * divided amounts can round.
         */
        public float total_fee;
    }
}
