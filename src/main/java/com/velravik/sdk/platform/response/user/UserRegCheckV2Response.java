/*
 * Reply to UserRegCheckV2Request; it declares no body and relies wholly on what BaseResponse
 * provides.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserRegCheckV2Request;

public class UserRegCheckV2Response extends BaseResponse {
  @Override
  public Class<UserRegCheckV2Request> getRelateRequestClass() {
    return UserRegCheckV2Request.class;
  }
}
