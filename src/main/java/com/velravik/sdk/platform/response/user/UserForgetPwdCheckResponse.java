/*
 * Tied to UserForgetPwdCheckRequest through getRelateRequestClass; it declares no body, so it
 * carries only inherited BaseResponse state.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserForgetPwdCheckRequest;

public class UserForgetPwdCheckResponse extends BaseResponse {

  @Override
  public Class<UserForgetPwdCheckRequest> getRelateRequestClass() {
    return UserForgetPwdCheckRequest.class;
  }
}
