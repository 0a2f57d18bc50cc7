/*
 * Wraps an AddHomeDeviceResponse as a PlatformApiResult. The constructor passes it only to the
 * base class without calling createBy, which reads no fields anyway.
 */
package com.velravik.sdk.platform.result.homedevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;

public class AddHomeDeviceResult extends PlatformApiResult<AddHomeDeviceResponse> {

  public AddHomeDeviceResult(AddHomeDeviceResponse addHomeDeviceResponse) {
    super(addHomeDeviceResponse);
  }

  @Override
  public void createBy(AddHomeDeviceResponse response) {

  }
}
