/*
 * Builds the UserCloudInfo_v2 request: a service type plus device-channel pairs taken from two
 * parallel lists. verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class GetUserCloudInfoRequest extends V5BaseRequest {

  public Body body = new Body();

  public GetUserCloudInfoRequest(int request_id, ServiceType serviceType, List<String> deviceIds, List<Integer> channels) {
    super("UserCloudInfo_v2", request_id);
    setRequestData(serviceType, deviceIds, channels);
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  /**
   * If either list is null, device_info stays an empty list, not null. Otherwise deviceIds' size
   * drives the loop, so channels needs at least as many elements. For ids [d1, d2] and channels
   * [0, 1], the pairs are (d1, 0) and (d2, 1).
   */
  private void setRequestData(ServiceType serviceType, List<String> deviceIds, List<Integer> channels) {
    body.service_type = serviceType.getNum();
    body.device_info = new ArrayList<>();
    if (deviceIds != null && channels != null) {
      for (int i = 0; i < deviceIds.size(); i++) {
        DevideInfo info = new DevideInfo();
        info.device_id = deviceIds.get(i);
        // Unboxing a null Integer here throws NullPointerException.
        info.chan_no = channels.get(i);
        body.device_info.add(info);
      }
    }
  }

  private class DevideInfo {
    public String device_id;
    public int chan_no;
  }

  private class Body {
    public int service_type;
    public List<DevideInfo> device_info;
  }
}
