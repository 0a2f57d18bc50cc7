/*
 * Wraps the response to a device config change; createBy reads nothing, so only the base class
 * holds response data.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceConfigResponse;

public class SetDeviceConfigResult extends PlatformApiResult<SetDeviceConfigResponse> {
  public SetDeviceConfigResult(SetDeviceConfigResponse response) {
    super(response);
  }

  @Override public void createBy(SetDeviceConfigResponse response) {

  }
}
