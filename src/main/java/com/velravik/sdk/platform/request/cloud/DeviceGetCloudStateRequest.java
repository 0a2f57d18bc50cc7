/*
 * Builds the DeviceGetCloudState2 request from device-channel pairs, and verifyParameters() always
 * passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceGetCloudStateRequest extends V3BaseRequest {

  public Body body = new Body();


  public DeviceGetCloudStateRequest(int request_id, List<DeviceChannel> mDeviceIdChanNoList) {
    super("DeviceGetCloudState2", request_id);
    body.device_inf = new ArrayList<>();
    for (DeviceChannel info : mDeviceIdChanNoList) {
      // One Info per DeviceChannel, in list order; an empty list leaves device_inf empty but
      // non-null, and a null list throws NullPointerException in the loop.
      body.device_inf.add(new Info(info.getDeviceId(),info.getChannel()));
    }
  }

  @Override
  public boolean verifyParameters() {
    return true;
  }

  private class Info {
    public String device_id;
    public int chan_no;

    public Info(String device_id, int chan_no) {
      this.device_id = device_id;
      this.chan_no = chan_no;
    }
  }

  private class Body {
    public List<Info> device_inf;
  }
}
