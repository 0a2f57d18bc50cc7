/*
 * Reply to UserSetLikeNameRequest; it adds no body, so only BaseResponse's inherited state is
 * present.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserSetLikeNameRequest;

public class UserSetLikeNameResponse extends BaseResponse {

  @Override
  public Class<UserSetLikeNameRequest> getRelateRequestClass() {
    return UserSetLikeNameRequest.class;
  }
}
