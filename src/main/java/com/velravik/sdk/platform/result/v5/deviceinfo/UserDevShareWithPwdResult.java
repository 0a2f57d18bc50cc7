/*
 * Wraps the response to sharing a device with a password; createBy is empty, so no fields beyond
 * the base class are set.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;

public class UserDevShareWithPwdResult extends PlatformApiResult<UserDevShareWithPwdResponse> {
  public UserDevShareWithPwdResult(UserDevShareWithPwdResponse response) {
    super(response);
  }

  @Override public void createBy(UserDevShareWithPwdResponse response) {

  }
}
