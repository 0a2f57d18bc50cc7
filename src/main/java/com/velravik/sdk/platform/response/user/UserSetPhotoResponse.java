/*
 * Reply type for UserSetPhotoRequest that declares no body and only returns its request class.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserSetPhotoRequest;

public class UserSetPhotoResponse extends BaseResponse {

  @Override
  public Class<UserSetPhotoRequest> getRelateRequestClass() {
    return UserSetPhotoRequest.class;
  }
}
