/*
 * Reply to VerifyUserNameRequest that adds only the request-class mapping to BaseResponse.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.VerifyUserNameRequest;

public class VerifyUserNameResponse extends BaseResponse {

  @Override
  public Class<VerifyUserNameRequest> getRelateRequestClass() {
    return VerifyUserNameRequest.class;
  }
}
