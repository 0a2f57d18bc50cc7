/*
 * Wraps the response to setting a device password; the constructor calls createBy after the base
 * constructor, though createBy reads nothing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;

public class SetUserDevPwdResult extends PlatformApiResult<SetUserDevPwdResponse> {
  public SetUserDevPwdResult(SetUserDevPwdResponse response) {
    super(response);
    createBy(response);
  }

  @Override public void createBy(SetUserDevPwdResponse response) {

  }
}
