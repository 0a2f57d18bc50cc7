/*
 * Reduces the many DeviceType variants to one ProductType code string. Every DVR and NVR variant
 * collapses to its base code, a few types map one to one, and null or any unlisted type falls back
 * to IPC.
 */
package com.velravik.video.util;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.ProductType;

/**
 * Maps a device type to the platform's class code (the codes of ProductType), as the cloud order pages expect.
 */
public class ClassCodeUtil {

    public static String convertClassCode(DeviceType deviceType) {
        // A null type gets the IPC code here, because switching on a null enum would throw
        // NullPointerException.
        if (deviceType == null) {
            return ProductType.IPC.getType();
        }
        switch (deviceType) {
            case DVR:
            case DVR_NO_MIX_NO_MULTI_CHANNEL:
            case DVR_NO_MIX_MULTI_CHANNEL:
            case DVR_SPLIT:
                return ProductType.DVR.getType();
            case NVR:
            case NVR_NO_MIX_NO_MULTI_CHANNEL:
            case NVR_NO_MIX_MULTI_CHANNEL:
            case NVR_SPLIT:
            case DANALENVR:
                return ProductType.NVR.getType();
            case RING:
                return ProductType.DOORBELL.getType();
            case GARAGE_DOOR_OPENER_WITH_CAMERA:
                return ProductType.VISUAL_GARAGE_DOOR.getType();
            case NAS_DEVICE:
                return ProductType.NAS_DEVICE.getType();
            case DV:
                return ProductType.DV.getType();
            case SMART_PHOTO:
                return ProductType.SMART_PHOTO.getType();
            // Any type not listed above, plain cameras included, is reported as IPC.
            default:
                return ProductType.IPC.getType();
        }
    }
}
