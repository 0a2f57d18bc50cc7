/*
 * Answers UserRegV2Request, with no fields beyond those inherited from BaseResponse.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserRegV2Request;

public class UserRegV2Response extends BaseResponse {

  @Override
  public Class<UserRegV2Request> getRelateRequestClass() {
    return UserRegV2Request.class;
  }
}
