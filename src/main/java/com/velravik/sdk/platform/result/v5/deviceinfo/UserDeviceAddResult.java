/*
 * Wraps the response to adding a user device; createBy reads nothing, so only the base class holds
 * response data.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;

public class UserDeviceAddResult extends PlatformApiResult<UserDeviceAddResponse> {
  public UserDeviceAddResult(UserDeviceAddResponse response) {
    super(response);
  }

  @Override public void createBy(UserDeviceAddResponse response) {

  }
}
