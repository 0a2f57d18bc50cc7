/*
 * Reply type for UserEditRequest that adds no fields, so it holds only what BaseResponse itself
 * declares.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserEditRequest;

public class UserEditResponse extends BaseResponse {

  @Override
  public Class<UserEditRequest> getRelateRequestClass() {
    return UserEditRequest.class;
  }
}
