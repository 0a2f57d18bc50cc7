/*
 * Helpers that read fisheye settings from a device's feature set and from per-account preferences.
 * The stored install orientation is keyed by account name plus device id plus
 * "InstallOrientation". Its default is 1 for devices with FISH_EYE_EXTERNAL and 0 otherwise,
 * including when the device is not in the cache. getCameraType picks TYPE_100W for devices
 * DeviceHelper reports as external fisheye and TYPE_130W for all others.
 */
package com.velravik.video.player.util;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.preference.GlobalPrefs;
import com.galvotra.fisheye.render.FishEyeRender;

public class FishUtil {

    public static int getFishDisplayScene(String deviceId){
        int displayScene=0;

        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // A null device takes the first branch, since isCIRCUMCircle returns false for it, so it
        // falls back to 0.
        if(!isCIRCUMCircle(device)) {//默认是INSCRIBCircle
            displayScene = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + deviceId + "InstallOrientation", 0);
        }else if(isCIRCUMCircle(device)) {
            displayScene = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + deviceId + "InstallOrientation", 1);
        }
        return displayScene;
    }

    public static boolean isInSCRIBCircle(Device device){
        // Requires a non-null device whose features include FISH_EYE; the external-fisheye feature
        // alone does not satisfy this.
        if(device != null && device.getFeatures().contains(Feature.FISH_EYE)){
            return true;
        }
        return false;
    }

    public static boolean isCIRCUMCircle(Device device){
        return device != null && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    public static FishEyeRender.CameraType getCameraType(Device device){
        FishEyeRender.CameraType cameraType;
        if(DeviceHelper.isFishExternal(device)){//获取鱼眼参数类型
            cameraType = FishEyeRender.CameraType.TYPE_100W;
        }else {
            cameraType = FishEyeRender.CameraType.TYPE_130W;
        }
        return cameraType;
    }
}
