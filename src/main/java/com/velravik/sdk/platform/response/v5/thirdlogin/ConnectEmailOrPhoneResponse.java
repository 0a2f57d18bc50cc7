/*
 * Response for connecting an email or phone; it names ConnectEmailOrPhoneRequest as its request
 * and holds its result in a public body field.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;

public class ConnectEmailOrPhoneResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<ConnectEmailOrPhoneRequest> getRelateRequestClass() {
        return ConnectEmailOrPhoneRequest.class;
    }

    /**
     * Body is a non-static inner class, so each instance needs an enclosing response object to
     * exist.
     */
    public class Body {
        public String user_id;
        public String access_token;
        /**
         * is_terminal and is_perfect are primitive ints, so a value that is never set reads as 0
         * and cannot be told apart from an explicit 0.
         */
        public int is_terminal;
        public int is_perfect;
        public String user_name;
    }
}
