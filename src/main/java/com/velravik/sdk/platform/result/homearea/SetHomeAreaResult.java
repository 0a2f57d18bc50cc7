/*
 * Wraps a SetHomeAreaResponse as a PlatformApiResult. The constructor passes it only to the base
 * class without calling createBy, which reads no fields.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;

public class SetHomeAreaResult extends PlatformApiResult<SetHomeAreaResponse> {

  public SetHomeAreaResult(SetHomeAreaResponse setHomeAreaResponse) {
    super(setHomeAreaResponse);
  }

  @Override
  public void createBy(SetHomeAreaResponse response) {

  }
}
