/*
 * Request body for the ROM check, holding the list of device ids.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class RomCheckRequest extends V5BaseRequest {
  public Body body;

  public RomCheckRequest(int requestId, List<String> deviceIds,
                         boolean ifFirewareOta) {
    // The flag picks the request name: true sends "HotaDeviceRomCheck" and false sends
    // "DeviceRomCheck".
    super(ifFirewareOta ? "HotaDeviceRomCheck" : "DeviceRomCheck", requestId);
    body = new Body();
    body.device_ids = deviceIds;
  }

  @Override
  public boolean verifyParameters() {
    // There is no local validation, so a null or empty id list passes.
    return true;
  }

  public class Body {
    List<String> device_ids;
  }
}
