/*
 * Unpacks a login reply into a token, user id, user name, phone code, login type and two flags.
 * createBy sets all of them once from the constructor, and the getters read them.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

public class UserLoginResult extends PlatformApiResult<UserLoginResponse> {

    private String mToken;
    private String mUserId;
    private boolean isNormalDevice;
    private String mUsername;
    private int loginType;
    private boolean hasCompletedAccount;
    private String phoneCode;

    public UserLoginResult(UserLoginResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserLoginResponse response) {
        // Only body is checked for null; response itself must be non-null. A null body leaves the
        // strings null, the flags false and loginType 0.
        UserLoginResponse.Body body = response.body;
        if (body != null) {
            mToken = body.access_token;
            mUserId = body.user_id;
            // Numeric flags become booleans by equality with 1, so an is_terminal of 1 gives true
            // and 0 or 2 gives false; is_perfect works the same way below.
            isNormalDevice = (body.is_terminal == 1);
            mUsername = body.user_name;
            loginType = body.user_type;
            phoneCode = body.phone_code;
            hasCompletedAccount = (body.is_perfect == 1);
        }
    }

    public boolean isNormalDevice() {
        return isNormalDevice;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean hasCompletedAccount() { return hasCompletedAccount; }

    public int getLoginType() { return loginType; }

    public String getPhoneCode() { return phoneCode; }
}
