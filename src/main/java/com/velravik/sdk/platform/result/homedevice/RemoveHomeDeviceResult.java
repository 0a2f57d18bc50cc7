/*
 * Wraps a RemoveHomeDeviceResponse as a PlatformApiResult. The constructor passes it only to the
 * base class without calling createBy, which reads no fields anyway.
 */
package com.velravik.sdk.platform.result.homedevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;

public class RemoveHomeDeviceResult extends PlatformApiResult<RemoveHomeDeviceResponse> {

  public RemoveHomeDeviceResult(RemoveHomeDeviceResponse removeHomeDeviceResponse) {
    super(removeHomeDeviceResponse);
  }

  @Override
  public void createBy(RemoveHomeDeviceResponse response) {

  }
}
