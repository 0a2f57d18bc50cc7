/*
 * Reply type for UserLogoutRequest that adds no fields of its own beyond BaseResponse.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserLogoutRequest;

public class UserLogoutResponse extends BaseResponse {

  @Override
  public Class<UserLogoutRequest> getRelateRequestClass() {
    return UserLogoutRequest.class;
  }
}
