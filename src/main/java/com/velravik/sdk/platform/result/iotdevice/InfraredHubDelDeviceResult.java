/*
 * Wraps the response to removing a device from an infrared hub; createBy takes nothing from it, so
 * the result adds no fields beyond PlatformApiResult.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubDelDeviceResponse;

public class InfraredHubDelDeviceResult extends PlatformApiResult<InfraredHubDelDeviceResponse> {

  public InfraredHubDelDeviceResult(InfraredHubDelDeviceResponse infraredHubDelDeviceResponse) {
    super(infraredHubDelDeviceResponse);
  }

  @Override
  public void createBy(InfraredHubDelDeviceResponse response) {

  }
}
