/*
 * Carries a list of home area records, one Body per area, and names ListHomeAreaRequest as its
 * paired request.
 */
package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;

import java.util.List;

public class ListHomeAreaResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<ListHomeAreaRequest> getRelateRequestClass() {
        return ListHomeAreaRequest.class;
    }

    /**
     * Body is a non-static inner class, so each instance is tied to an enclosing
     * ListHomeAreaResponse.
     */
    public class Body {
        public String area_guid;
        public String area_name;
        /**
         * is_default is an int, not a boolean, so callers compare it numerically.
         */
        public int is_default;
        public String home_guid;
    }
}
