/*
 * Produces one DeviceFeatureInfo per body entry, pairing the device id with the features decoded
 * from its comma-separated feature string. createBy creates the list first, so it is empty rather
 * than null when the body is null. getFeatures turns each numeric token into a Feature through
 * Feature.getFeature.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceFeatureInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceFeatureResult extends PlatformApiResult<GetDeviceFeatureResponse> {
    private List<DeviceFeatureInfo> infos;

    public GetDeviceFeatureResult(GetDeviceFeatureResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceFeatureResponse response) {
        infos = new ArrayList<>();
        List<GetDeviceFeatureResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (GetDeviceFeatureResponse.Body body : bodies) {
                DeviceFeatureInfo info = new DeviceFeatureInfo();
                info.setDeviceId(body.device_id);
                info.setFeatures(getFeatures(body.device_feature));
                infos.add(info);
            }
        }
    }

    /**
     * A null or empty chain gives an empty list, and "3,7" gives the features for 3 then 7 in that
     * order. Any token that is not a plain integer, including one with surrounding spaces, makes
     * Integer.parseInt throw NumberFormatException, which escapes the constructor.
     */
    private List<Feature> getFeatures(String featureChain) {
        List<Feature> features = new ArrayList<>();
        if (!TextUtils.isEmpty(featureChain)) {
            String[] featureArr = featureChain.split(",");
            for (String feature : featureArr) {
                features.add(Feature.getFeature(Integer.parseInt(feature)));
            }
        }
        return features;
    }

    public List<DeviceFeatureInfo> getInfos() {
        return infos;
    }
}
