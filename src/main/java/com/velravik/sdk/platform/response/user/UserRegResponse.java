/*
 * Reply type for UserRegRequest, declaring no fields, only the request class it answers.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserRegRequest;

public class UserRegResponse extends BaseResponse {

  @Override
  public Class<UserRegRequest> getRelateRequestClass() {
    return UserRegRequest.class;
  }
}
