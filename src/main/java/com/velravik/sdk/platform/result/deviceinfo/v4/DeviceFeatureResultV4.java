/*
 * Turns a V4 feature response into one DeviceFeatureInfo per body element, pairing each device ID
 * with features parsed from a comma-separated string of integer codes. The parsing in getFeatures
 * matches the V3 feature result line for line.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceFeatureResultV4 extends PlatformApiResult<DeviceFeatureResponseV4> {
    /**
     * Null until createBy runs; empty when the body is null.
     */
    private List<DeviceFeatureInfo> infos;

    public DeviceFeatureResultV4(DeviceFeatureResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceFeatureResponseV4 response) {
        infos = new ArrayList<DeviceFeatureInfo>();
        if (response.body != null) {
            for (DeviceFeatureResponseV4.Body body : response.body) {
                DeviceFeatureInfo info = new DeviceFeatureInfo();
                info.setDeviceId(body.device_id);
                info.setFeatures(getFeatures(body.device_feature));
                infos.add(info);
            }
        }
    }

    /**
     * For "2,5" this returns the features for 2 and then 5, and null or empty input returns an
     * empty list. Pieces must be bare integers: "2, 5" fails on " 5" with NumberFormatException.
     * That exception leaves createBy and leaves the list partly filled.
     */
    private List<Feature> getFeatures(String featureString) {
        List<Feature> features = new ArrayList<Feature>();
        if (!TextUtils.isEmpty(featureString)) {
            String[] split = featureString.split(",");
            for (String feature : split) {
                features.add(Feature.getFeature(Integer.parseInt(feature)));
            }
        }
        return features;
    }

    public List<DeviceFeatureInfo> getDeviceFeatureInfoList() {
        return infos;
    }
}
