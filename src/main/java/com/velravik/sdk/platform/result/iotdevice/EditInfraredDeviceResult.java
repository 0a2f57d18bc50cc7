/*
 * Wraps the response of an infrared-device edit call; createBy reads nothing from it, so this
 * result adds no fields beyond what PlatformApiResult holds.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.EditInfraredDeviceResponse;

public class EditInfraredDeviceResult extends PlatformApiResult<EditInfraredDeviceResponse> {

  public EditInfraredDeviceResult(EditInfraredDeviceResponse platformApiResponse) {
    super(platformApiResponse);
  }

  @Override
  public void createBy(EditInfraredDeviceResponse platformApiResponse) {

  }
}
