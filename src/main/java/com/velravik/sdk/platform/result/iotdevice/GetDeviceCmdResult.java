/*
 * Builds a map from device id to DeviceCmdInfo out of a device-command response and also pushes
 * each device's product config and constraint data into the shared DeviceCache singleton. The map
 * is filled only by createBy, and callers read it through getDeviceCmdInfos.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.iotdevice.func.constraint.IotConstraintHandler;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCmdResponse;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceCmdResult extends PlatformApiResult<GetDeviceCmdResponse> {

  /**
   * Null until createBy runs; after that it is a map, which is empty when the response or its body
   * is null.
   */
  private Map<String, DeviceCmdInfo> cmdInfoMap;

  public GetDeviceCmdResult(GetDeviceCmdResponse platformApiResponse) {
    super(platformApiResponse);
  }

  public Map<String,DeviceCmdInfo> getDeviceCmdInfos(){
    return cmdInfoMap;
  }
  @Override
  public void createBy(GetDeviceCmdResponse response) {

    cmdInfoMap = new HashMap<>();
    if(response != null && response.body != null){
      for(GetDeviceCmdResponse.Body body : response.body){
        DeviceCmdInfo deviceCmdInfo = new DeviceCmdInfo();
        deviceCmdInfo.setDeviceId(body.device_id);
        deviceCmdInfo.setDeviceConfig(body.device_config);
        deviceCmdInfo.setProductConfig(body.product_config);
        deviceCmdInfo.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));

        // Keyed by device_id, so a later body with the same id replaces the earlier entry.
        cmdInfoMap.put(body.device_id,deviceCmdInfo);


        // Only devices already in the cache get the new product config; uncached ids are skipped
        // here, but their constraint cache is still updated just below.
        Device device = DeviceCache.getInstance().getDevice(body.device_id);
        if(device != null){
          device.setProductConfig(body.product_config);
        }

        //更新设备约束缓存
        DeviceCache.getInstance().updateIotDeviceConstraint(body.device_id,
                IotConstraintHandler.getIotDeviceConstranit(body.device_id,
                body.class_code,body.device_cmds));


      }
    }


  }

}
