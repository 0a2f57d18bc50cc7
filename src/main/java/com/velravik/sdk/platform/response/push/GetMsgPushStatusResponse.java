/*
 * Push status reply whose body starts as a new Body, so status reads 0 until something sets it.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetMsgPushStatusResponse extends BaseResponse {

  public Body body = new Body();

  public class Body {
    public int status;
  }
}
