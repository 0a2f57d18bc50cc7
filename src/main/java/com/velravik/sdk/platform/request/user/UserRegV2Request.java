/*
 * Builds a "UserRegV2" registration request from a phone code, a user name, a numeric user type
 * and a core code. Unlike UserRegCheckV2Request, its body has no password field.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

public class UserRegV2Request extends V3BaseRequest {

    private Body body;

    public UserRegV2Request(int requestId,String phone_code, String user_name, UserType userType, String cordCode) {
        super("UserRegV2", requestId);
        body=new Body();
        body.phone_code=phone_code;
        body.user_name=user_name;
        // userType must not be null; only its getNum() value is stored.
        body.user_type=userType.getNum();
        body.core_code=cordCode;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
      String phone_code;
      String user_name;
      int user_type;
      String core_code;
    }
}
