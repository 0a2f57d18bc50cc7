/*
 * Wraps the response to a shared-permission change; the constructor calls createBy after the base
 * constructor, but createBy has no body, so no fields are set.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;

public class SetSharedPermissionResult extends PlatformApiResult<SetSharedPermissionResponse> {
  public SetSharedPermissionResult(SetSharedPermissionResponse response) {
    super(response);
    createBy(response);
  }

  @Override public void createBy(SetSharedPermissionResponse response) {
  }
}
