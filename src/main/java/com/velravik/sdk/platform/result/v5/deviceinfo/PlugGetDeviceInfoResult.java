/*
 * Applies one plug device's info to the shared DeviceCache and exposes the cached Device, an
 * ownership flag and a device count. The constructor runs createBy right after the base
 * constructor. With a null body the three fields keep their defaults of null, false and 0.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;

import java.util.ArrayList;

public class PlugGetDeviceInfoResult extends PlatformApiResult<PlugGetDeviceInfoResponse> {
  private Device mDevice;
  private boolean isMyDevice;
  private int deviceNum;

  public PlugGetDeviceInfoResult(PlugGetDeviceInfoResponse response) {
    super(response);
    createBy(response);
  }

  /**
   * The response itself must be non-null, since response.body is read before any check.
   */
  @Override public void createBy(PlugGetDeviceInfoResponse response) {
    // create device
    if(null!=response.body) {
      // The body is wrapped in a one-element list because removeDeletePlugDevice takes a list; it
      // runs before updateDevice.
      ArrayList<PlugGetDeviceInfoResponse.PlugDeviceInfo> list = new ArrayList<>();
      list.add(response.body);
      DeviceCache.getInstance().removeDeletePlugDevice(list);
      DeviceCache.getInstance().updateDevice(response.body);
      // The Device is read back from the cache by device_id after the update, not built from the
      // body.
      mDevice = DeviceCache.getInstance().getDevice(response.body.device_id);
      // Only a device_owner of 1 counts as owned; 0 or 2 gives false.
      isMyDevice = (response.body.device_owner==1);

      deviceNum = response.body.device_num;
    }
  }

  public Device getmDevice() {
    return mDevice;
  }

  public boolean isMyDevice() {
    return isMyDevice;
  }

  public int getDeviceNum() {
    return deviceNum;
  }
}
