/*
 * Converts a V3 feature response into one DeviceFeatureInfo per body element, each holding a
 * device ID and the features parsed from a comma-separated string of codes. createBy walks the
 * body and hands the string parsing to getFeatures.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceFeatureResultV3 extends PlatformApiResult<DeviceFeatureResponseV3> {
    /**
     * Null until createBy runs; empty when the response body is null.
     */
    private List<DeviceFeatureInfo> infos;

    public DeviceFeatureResultV3(DeviceFeatureResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceFeatureResponseV3 response) {
        infos = new ArrayList<DeviceFeatureInfo>();
        if (response.body != null) {
            for (DeviceFeatureResponseV3.Body body : response.body) {
                DeviceFeatureInfo info = new DeviceFeatureInfo();
                info.setDeviceId(body.device_id);
                info.setFeatures(getFeatures(body.device_feature));
                infos.add(info);
            }
        }
    }

    /**
     * Splits on commas and maps each piece through Feature.getFeature, so "1,3" yields two
     * features in that order. Null or empty input gives an empty list. A piece that is not a bare
     * integer, such as " 3" or the empty first piece of ",3", makes Integer.parseInt throw
     * NumberFormatException, and that aborts createBy.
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
