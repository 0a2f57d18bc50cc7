/*
 * Wraps the response to a sleep status change; createBy is empty, so nothing beyond the base class
 * is kept.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSleepStatusReponse;

public class SetSleepStatusResult extends PlatformApiResult<SetSleepStatusReponse> {
  public SetSleepStatusResult(SetSleepStatusReponse response) {
    super(response);
  }

  @Override public void createBy(SetSleepStatusReponse response) {

  }
}
