/*
 * Reply to UserForgetPwdRequest; it declares no body, so only inherited BaseResponse state is
 * present.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserForgetPwdRequest;

public class UserForgetPwdResponse extends BaseResponse {

  @Override
  public Class<UserForgetPwdRequest> getRelateRequestClass() {
    return UserForgetPwdRequest.class;
  }
}
