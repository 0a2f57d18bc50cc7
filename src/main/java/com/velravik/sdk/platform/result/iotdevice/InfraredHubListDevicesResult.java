/*
 * Syncs the sub-devices listed under an infrared hub into the shared DeviceCache instead of
 * storing anything on the result itself. For each listed sub-device it refreshes the alias and
 * product type of a cached device, or builds a new one from the hub's cached device and adds it to
 * the cache.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.iotdevice.InfraredHubListDevicesResponse;

import java.util.ArrayList;
import java.util.List;

public class InfraredHubListDevicesResult extends PlatformApiResult<InfraredHubListDevicesResponse> {

  public InfraredHubListDevicesResult(
          InfraredHubListDevicesResponse platformApiResponse) {
    super(platformApiResponse);
  }

  @Override
  public void createBy(InfraredHubListDevicesResponse response) {
    Device subDev;
    if(response != null && response.body != null && response.body.size() > 0){

      for(InfraredHubListDevicesResponse.Body body : response.body){

        subDev = DeviceCache.getInstance().getDevice(body.sub_device_id);

        // For a cached device, its product types are replaced by a one-element list built from
        // class_code, dropping any earlier types.
        if(subDev != null){
          subDev.setAlias(body.sub_device_name);
          List<ProductType> productTypes = new ArrayList<>();
          productTypes.add(ProductType.getProductType(body.class_code));
          subDev.setProductTypes(productTypes);
        }else {
          // The hub id comes from the response, not the body; if the hub itself is not cached,
          // this sub-device is skipped and never added.
          Device hubDev  = DeviceCache.getInstance().getDevice(response.hubDeviceId);
          if(hubDev != null){
            subDev = Device.createDefaultInfraredSubDevice(hubDev);
            subDev.setDeviceId(body.sub_device_id);
            subDev.setAlias(body.sub_device_name);
            List<ProductType> productTypes = new ArrayList<>();
            productTypes.add(ProductType.getProductType(body.class_code));
            subDev.setProductTypes(productTypes);
            // After this, a later list call takes the update branch above for the same id.
            DeviceCache.getInstance().putDevice(subDev);
          }

        }
      }
    }

  }


}
