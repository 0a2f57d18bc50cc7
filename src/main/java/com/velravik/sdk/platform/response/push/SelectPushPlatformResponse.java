/*
 * Reply paired with SelectPushPlatformRequest; its single Body carries use_platform as an int
 * array, and body stays null until assigned.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;

public class SelectPushPlatformResponse extends BaseResponse {

  public Body body;

  @Override
  public Class<SelectPushPlatformRequest> getRelateRequestClass() {
    return SelectPushPlatformRequest.class;
  }

  public class Body {

    public int[] use_platform;
  }
}
