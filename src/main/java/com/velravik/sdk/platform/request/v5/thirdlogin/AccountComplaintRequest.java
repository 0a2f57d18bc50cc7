/*
 * Builds an "AccountComplaint" request: the constructor hands the action name and request id to
 * V5BaseRequest and copies every argument unchanged into a nested Body, with no checking, so null
 * strings stay null.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class AccountComplaintRequest extends V5BaseRequest{
    private Body body;

    /**
     * The argument order here differs from the order of the assignments below, so callers must
     * match arguments by position in this signature.
     */
    public AccountComplaintRequest(int request_id, String user_name, String contacts, String contacts_code,
                                   int user_type, String phone_code, String reason, String region_code) {
        super("AccountComplaint", request_id);
        body = new Body();
        body.user_name = user_name;
        body.contacts = contacts;
        body.contacts_code = contacts_code;
        body.reason = reason;
        body.region_code = region_code;
        body.phone_code = phone_code;
        body.user_type = user_type;
    }

    class Body {
        //邮箱或手机号码
        String user_name;
        int user_type;
        String phone_code;
        //联系方式
        String contacts;
        //联系方式类型
        String contacts_code;
        //申述原因
        String reason;
        String region_code;
    }
}
