/*
 * Holds the session data from an access token response: the token, user id, user name, phone code
 * and the integer flags isPerfect, is_terminal and user_type. The constructor passes the response
 * to the superclass and then runs createBy, which copies each body field into a matching member.
 * The getters return those members without any conversion.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;

public class ProduceAccessTokenResult extends PlatformApiResult<ProduceAccessTokenResponse> {
    private String accessToken;
    private String userId;
    private int isPerfect;
    private int is_terminal;
    private int user_type;
    private String phone_code;
    private String user_name;


    public ProduceAccessTokenResult(ProduceAccessTokenResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ProduceAccessTokenResponse response) {
        // With a null body, the strings stay null and the integers stay 0, so a caller cannot tell
        // a missing body from flags whose value is really 0.
        if (response.body != null) {
            this.accessToken = response.body.access_token;
            this.userId = response.body.user_id;
            this.isPerfect = response.body.is_perfect;
            this.is_terminal = response.body.is_terminal;
            this.user_type = response.body.user_type;
            this.phone_code = response.body.phone_code;
            this.user_name = response.body.user_name;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsPerfect() {
        return isPerfect;
    }

    public int getIs_terminal() {
        return is_terminal;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getUser_name() {
        return user_name;
    }
}
