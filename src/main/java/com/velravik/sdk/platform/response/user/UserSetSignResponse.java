/*
 * Answers UserSetSignRequest; nothing beyond the inherited BaseResponse state is declared.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserSetSignRequest;

public class UserSetSignResponse extends BaseResponse {

  @Override
  public Class<UserSetSignRequest> getRelateRequestClass() {
    return UserSetSignRequest.class;
  }
}
