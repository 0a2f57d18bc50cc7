/*
 * Wraps the response to setting a device area; the constructor calls createBy after the base
 * constructor, but createBy reads nothing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;

public class SetDeviceAreaResult extends PlatformApiResult<SetDeviceAreaResponse> {

  public SetDeviceAreaResult(SetDeviceAreaResponse response) {
    super(response);
    createBy(response);
  }

  @Override public void createBy(SetDeviceAreaResponse response) {

  }
}
