/*
 * Copies the access token, user id, user name, is_terminal and is_perfect from a plug connect
 * email-or-phone response into this result. The constructor passes the response to the superclass,
 * then createBy reads the body, and the getters return the stored values unchanged.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;

public class PlugConnectEmailOrPhoneResult extends PlatformApiResult<PlugConnectEmailOrPhoneResponse> {

    private String accessToken;
    private String userId;
    private String user_name;
    private int is_terminal;
    /**
     * 0：已注册,不需要设置密码（不完善邮箱或者手机号码）
     * 1：注册，快速注册成功，需要设置密码
     */
    private int isPerfect;

    public PlugConnectEmailOrPhoneResult(PlugConnectEmailOrPhoneResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(PlugConnectEmailOrPhoneResponse response) {
        this.accessToken = response.body.access_token;
        this.user_name = response.body.user_name;
        this.userId = response.body.user_id;
        this.is_terminal = response.body.is_terminal;
        // The body's is_perfect is stored as isPerfect and read through getIsPerfect, while
        // is_terminal and user_name keep their snake-case names in both the field and the getter.
        this.isPerfect = response.body.is_perfect;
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

    public String getUser_name() {
        return user_name;
    }
}
