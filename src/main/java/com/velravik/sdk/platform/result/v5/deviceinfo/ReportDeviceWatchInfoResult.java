/*
 * Wraps the plain base response to a watch-info report; createBy reads nothing, so no extra fields
 * are set.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class ReportDeviceWatchInfoResult extends PlatformApiResult<BaseResponse> {
  public ReportDeviceWatchInfoResult(BaseResponse response) {
    super(response);
  }

  @Override public void createBy(BaseResponse response) {

  }
}
