/*
 * Wraps the response to setting a device category order in the base result type; createBy is
 * empty, so no fields are added here.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;

public class SetDeviceCategoryOrderResult extends PlatformApiResult<SetDeviceCategoryOrderResponse> {
  public SetDeviceCategoryOrderResult(SetDeviceCategoryOrderResponse response) {
    super(response);
  }

  @Override public void createBy(SetDeviceCategoryOrderResponse response) {

  }
}
