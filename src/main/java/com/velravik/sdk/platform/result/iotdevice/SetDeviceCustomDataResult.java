/*
 * Wraps the reply to storing a device's custom data; createBy extracts nothing, so the result
 * holds no fields of its own.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;

public class SetDeviceCustomDataResult extends PlatformApiResult<SetDeviceCustomDataResponse> {

  public SetDeviceCustomDataResult(SetDeviceCustomDataResponse setDeviceCustomDataResponse) {
    super(setDeviceCustomDataResponse);
  }

  @Override
  public void createBy(SetDeviceCustomDataResponse response) {
  }
}
