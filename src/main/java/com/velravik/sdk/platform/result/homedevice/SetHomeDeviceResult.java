/*
 * Wraps a SetHomeDeviceResponse as a PlatformApiResult. The constructor passes it only to the base
 * class without calling createBy, which reads no fields anyway.
 */
package com.velravik.sdk.platform.result.homedevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;

public class SetHomeDeviceResult extends PlatformApiResult<SetHomeDeviceResponse> {

  public SetHomeDeviceResult(SetHomeDeviceResponse setHomeDeviceResponse) {
    super(setHomeDeviceResponse);
  }

  @Override
  public void createBy(SetHomeDeviceResponse response) {

  }
}
