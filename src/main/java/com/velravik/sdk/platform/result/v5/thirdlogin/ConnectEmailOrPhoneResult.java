/*
 * Copies the login fields of a connect email-or-phone response into this result. The constructor
 * first passes the response to the superclass and then calls createBy. createBy reads the response
 * body into five fields, which the getters return exactly as they were stored.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;

/**
 * 0：已注册,不需要设置密码（不完善邮箱或者手机号码）
 * 1：注册，快速注册成功，需要设置密码
 */
public class ConnectEmailOrPhoneResult extends PlatformApiResult<ConnectEmailOrPhoneResponse> {

    private String accessToken;
    private String userId;
    private int is_terminal;
    private String user_name;
    private int is_perfect;


    public ConnectEmailOrPhoneResult(ConnectEmailOrPhoneResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ConnectEmailOrPhoneResponse response) {
        // With no body, every field keeps its Java default: the getters then return null for the
        // strings and 0 for is_terminal and is_perfect.
        if (response.body != null) {
            this.accessToken = response.body.access_token;
            this.userId = response.body.user_id;
            this.is_terminal = response.body.is_terminal;
            this.user_name = response.body.user_name;
            this.is_perfect = response.body.is_perfect;
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public int getIs_terminal() {
        return is_terminal;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getIs_perfect() {
        return is_perfect;
    }
}
