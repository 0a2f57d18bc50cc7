/*
 * Wraps the response to deleting a user device; createBy is empty, so nothing beyond the base
 * class is kept.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;

public class UserDeviceDelResult extends PlatformApiResult<UserDeviceDelResponse> {
  public UserDeviceDelResult(UserDeviceDelResponse response) {
    super(response);
  }

  @Override public void createBy(UserDeviceDelResponse response) {

  }
}
