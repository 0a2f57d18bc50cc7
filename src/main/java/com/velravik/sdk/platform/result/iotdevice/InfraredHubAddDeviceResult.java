/*
 * Captures the id of the sub-device created under an infrared hub, which createBy reads from the
 * response body and getSubDeviceId returns.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubAddDeviceResponse;

public class InfraredHubAddDeviceResult extends PlatformApiResult<InfraredHubAddDeviceResponse> {

  public String subDeviceId;

  public InfraredHubAddDeviceResult(InfraredHubAddDeviceResponse infraredHubAddDeviceResponse) {
    super(infraredHubAddDeviceResponse);
  }

  @Override
  public void createBy(InfraredHubAddDeviceResponse response) {
    // With a null response subDeviceId stays null, so callers must check it before use.
    if(response != null) {
      subDeviceId = response.body.sub_device_id;
    }
  }

  public String getSubDeviceId(){
    return subDeviceId;
  }
}
