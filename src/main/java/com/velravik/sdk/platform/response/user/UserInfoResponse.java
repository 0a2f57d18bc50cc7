/*
 * Reply paired with UserInfoRequest; its single Body holds user_name, like_name, photo_url and
 * sign_text as strings, and body is null until assigned.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserInfoRequest;

public class UserInfoResponse extends BaseResponse {

  public Body body;

  @Override
  public Class<UserInfoRequest> getRelateRequestClass() {
    return UserInfoRequest.class;
  }

  public class Body {

    public String user_name;
    public String like_name;
    public String photo_url;
    public String sign_text;
  }
}
