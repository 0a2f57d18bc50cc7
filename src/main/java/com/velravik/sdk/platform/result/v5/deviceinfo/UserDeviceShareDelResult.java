/*
 * Wraps the response to removing a device share; createBy is empty, so only the base class keeps
 * anything from the response.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;

public class UserDeviceShareDelResult extends PlatformApiResult<UserDeviceShareDelResponse> {
  public UserDeviceShareDelResult(UserDeviceShareDelResponse response) {
    super(response);
  }

  @Override public void createBy(UserDeviceShareDelResponse response) {

  }
}
