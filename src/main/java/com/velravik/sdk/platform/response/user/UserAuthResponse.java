/*
 * Reply paired with UserAuthRequest; its single Body returns user_id, and body stays null until
 * something assigns it.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserAuthRequest;

public class UserAuthResponse extends BaseResponse {

  public Body body;

  @Override
  public Class<UserAuthRequest> getRelateRequestClass() {
    return UserAuthRequest.class;
  }

  public class Body {

    public String user_id;
  }
}
