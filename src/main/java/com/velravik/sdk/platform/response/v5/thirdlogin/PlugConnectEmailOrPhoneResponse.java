/*
 * Response for the plug connect of an email or phone, tied to PlugConnectEmailOrPhoneRequest. Its
 * body holds a user id, an access token, a user name and two int flags.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;

public class PlugConnectEmailOrPhoneResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<PlugConnectEmailOrPhoneRequest> getRelateRequestClass() {
        return PlugConnectEmailOrPhoneRequest.class;
    }

    /**
     * Same fields as ConnectEmailOrPhoneResponse.Body, but the two are distinct types and cannot
     * be used in place of each other.
     */
    public class Body {
        public String user_id;
        public String access_token;
        /**
         * is_terminal and is_perfect read as 0 when never set, because they are primitive ints.
         */
        public int is_terminal;
        public int is_perfect;
        public String user_name;
    }
}
