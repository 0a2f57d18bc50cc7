/*
 * Bound to UserRegCheckRequest by getRelateRequestClass, with no fields beyond those BaseResponse
 * declares.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserRegCheckRequest;

public class UserRegCheckResponse extends BaseResponse {

  @Override
  public Class<UserRegCheckRequest> getRelateRequestClass() {
    return UserRegCheckRequest.class;
  }
}
