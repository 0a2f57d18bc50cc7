/*
 * Response to producing an access token, paired with ProduceAccessTokenRequest. Its body carries a
 * user id, a name, a phone code, the token and three int values: user type and two flags.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;

public class ProduceAccessTokenResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<ProduceAccessTokenRequest> getRelateRequestClass() {
        return ProduceAccessTokenRequest.class;
    }

    public class Body {
        public String phone_code;
        /**
         * user_type, is_terminal and is_perfect are primitive ints, so any of them that is never
         * set reads as 0.
         */
        public int user_type;
        public String user_id;
        public String access_token;
        public int is_terminal;
        public int is_perfect;
        public String user_name;
    }
}
