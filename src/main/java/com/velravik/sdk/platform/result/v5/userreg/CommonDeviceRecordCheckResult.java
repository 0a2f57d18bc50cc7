/*
 * Holds the fields of a device-record check reply. The constructor passes the response to the base
 * class, then createBy copies the body's token, user id, name, user type, phone code and two flags
 * into private fields, which the getters read back.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;

public class CommonDeviceRecordCheckResult extends PlatformApiResult<CommonDeviceRecordCheckResponse> {

    private boolean isNormalDevice;
    private String mUsername;
    private String mToken;
    private String mUserId;
    private boolean hasCompletedAccount;
    private int loginType;
    private String phoneCode;

    public CommonDeviceRecordCheckResult(CommonDeviceRecordCheckResponse loginResponse) {
        super(loginResponse);
        this.createBy(loginResponse);
    }

    @Override
    public void createBy(CommonDeviceRecordCheckResponse response) {
        // A null body leaves every field at its Java default: null strings, false flags and a
        // login type of 0.
        CommonDeviceRecordCheckResponse.Body body = response.body;
        if (body != null) {
            mToken = body.access_token;
            mUserId = body.user_id;
            // Only the value 1 counts as true, so an is_terminal of 0 or 2 both give false; the
            // is_perfect flag below follows the same rule.
            isNormalDevice = body.is_terminal == 1;
            mUsername = body.user_name;
            loginType = body.user_type;
            phoneCode = body.phone_code;
            hasCompletedAccount = body.is_perfect == 1;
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

    public boolean hasCompletedAccount() {
        return hasCompletedAccount;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

}
