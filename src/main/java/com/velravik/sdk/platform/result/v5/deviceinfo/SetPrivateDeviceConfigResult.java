/*
 * Wraps the response to a private device config change in the base result type; createBy reads
 * nothing, so no fields are added.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;

public class SetPrivateDeviceConfigResult extends PlatformApiResult<SetPrivateDeviceConfigResponse> {
  public SetPrivateDeviceConfigResult(SetPrivateDeviceConfigResponse response) {
    super(response);
  }

  @Override public void createBy(SetPrivateDeviceConfigResponse response) {

  }
}
