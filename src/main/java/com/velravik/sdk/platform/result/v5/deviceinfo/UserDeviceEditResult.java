/*
 * Wraps the response to editing a user device; createBy reads nothing, so no fields are added
 * here.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceEditResponse;

public class UserDeviceEditResult extends PlatformApiResult<UserDeviceEditResponse> {

  public UserDeviceEditResult(UserDeviceEditResponse response) {
    super(response);
  }

  @Override public void createBy(UserDeviceEditResponse response) {

  }
}
