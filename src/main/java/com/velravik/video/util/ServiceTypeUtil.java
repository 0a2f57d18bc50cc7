package com.velravik.video.util;

import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.List;

/**
 * The cloud service type that fits a device, by its product types (IPC first, then DVR/NVR, doorbell,
 * garage door; anything else ALL).
 */
public class ServiceTypeUtil {

    public static ServiceType getServiceType(Device device) {
        List<ProductType> types = device == null ? null : device.getProductTypes();
        // A null device or a null type list falls back to ALL. An empty list also reaches ALL
        // below.
        if (types == null) {
            return ServiceType.ALL;
        }
        // Order matters. A device listing several product types gets the first match: IPC, then
        // DVR/NVR, then doorbell, then garage door.
        if (types.contains(ProductType.IPC)) {
            return ServiceType.IPCAM;
        } else if (types.contains(ProductType.DVR) || types.contains(ProductType.NVR)) {
            return ServiceType.DVR_NVR;
        } else if (types.contains(ProductType.DOORBELL)) {
            return ServiceType.DOORBELL;
        } else if (types.contains(ProductType.VISUAL_GARAGE_DOOR)) {
            return ServiceType.GARAGE_DOOR;
        }
        return ServiceType.ALL;
    }
}
