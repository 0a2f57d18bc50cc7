/*
 * Turns a QR-code user-name lookup reply into a result that holds a phone code and two forms of
 * the user name. The constructor passes the response to the base class, then createBy copies the
 * three body fields. The getters and toString read those fields afterwards.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserNameByQrCodeResponse;

public class GetUserNameByQrCodeResult extends PlatformApiResult<GetUserNameByQrCodeResponse> {

    public  String getPhoneCode() {
        return phoneCode;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernameV2() {
        return usernameV2;
    }

    private String phoneCode;
    private String username;
    private String usernameV2;



    public GetUserNameByQrCodeResult(GetUserNameByQrCodeResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Reads response.body without null checks, so both response and body must be non-null or
     * construction throws NullPointerException.
     */
    @Override
    public void createBy(GetUserNameByQrCodeResponse response) {
        phoneCode = response.body.phone_code;
        username = response.body.user_name;
        usernameV2 = response.body.user_name_v2;
    }

    @Override
    public String toString() {
        return "GetUserNameByQrCodeResult{" +
                "phoneCode='" + phoneCode + '\'' +
                ", username='" + username + '\'' +
                ", usernameV2='" + usernameV2 + '\'' +
                '}';
    }
}
