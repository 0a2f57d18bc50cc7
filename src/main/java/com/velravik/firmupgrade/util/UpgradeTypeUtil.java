/*
 * Maps a cached device's upgrade method to an upgrade type number, and tests whether that method
 * is 2. A device missing from DeviceCache, or a method not listed in the switch, gives type 1.
 */
package com.velravik.firmupgrade.util;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

public class UpgradeTypeUtil {
	/**
	 * 获取固件升级方式
	 *
	 * @param deviceId
	 * @return 1 when the device is unknown or the method is not handled
	 */
	public static int getUpgradeType(String deviceId) {
		int upgradeType = 1;
		Device device = DeviceCache.getInstance().getDevice(deviceId);

		if (device != null) {
			int upgradeMethod = device.getUpgradeMethod();
			// Method 0 gives 3, and methods 1 and 2 give 2.
			switch (upgradeMethod) {
				case 0:
					upgradeType = 3;
					break;
				case 1:
				case 2:
					upgradeType = 2;
					break;
				case -1:
					// For method -1, a video device that is not a hub gets 3, or 2 when its
					// features include UPGRADE_VIDEO_PT2DEV_CANSPLIT; any other device gets 1.
					upgradeType = 3;
					if (DeviceHelper.isVideoDevice(device) && !device.getProductTypes().contains(ProductType.HUB)) {
						if (device.getFeatures() != null && device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT)) {
							upgradeType = 2;
						}
					} else {
						upgradeType = 1;
					}
					break;
			}
		}

		return upgradeType;
	}


	/**
	 * 判断是否atmo类型
	 *
	 * @param deviceId
	 */
	public static boolean isAtmoUpgrade(String deviceId) {
		Device device = DeviceCache.getInstance().getDevice(deviceId);
		// A device not in the cache returns false.
		return device != null && 2 == device.getUpgradeMethod();
	}
}
