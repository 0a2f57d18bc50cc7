/*
 * Builds a map from device id to that device's facer_status string out of the response body
 * entries.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 获取人脸识别联动状态
 */

public class GetFaceUserRStatusResult extends PlatformApiResult<FaceRStatusResponse> {

    public Map<String, String> mFaceInfoMap;

    public GetFaceUserRStatusResult(FaceRStatusResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FaceRStatusResponse response) {
        // Created before the null checks, so a null response or body yields an empty map; a
        // repeated device_id keeps its last status.
        if (mFaceInfoMap == null) {
            mFaceInfoMap = new HashMap<>();
        }
        if (response != null && response.body != null) {
            for (FaceRStatusResponse.Body entity : response.body) {
                mFaceInfoMap.put(entity.device_id, entity.facer_status);
            }
        }
    }

}
