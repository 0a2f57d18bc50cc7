/*
 * Builds a map from face user id to face user name out of the response body entries.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;

import java.util.HashMap;
import java.util.Map;

public class GetFaceUserInfoResult extends PlatformApiResult<FaceUserInfoResponse> {

    public Map<String, String> mFaceInfoMap;

    public GetFaceUserInfoResult(FaceUserInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(FaceUserInfoResponse response) {
        // The map is created before any null check, so a null response or body still yields an
        // empty map.
        if (mFaceInfoMap == null) {
            mFaceInfoMap = new HashMap<>();
        }
        if (response != null && response.body != null) {
            for (FaceUserInfoResponse.Body entity : response.body) {
                // A repeated face_user_id keeps the name from its last entry.
                mFaceInfoMap.put(entity.face_user_id, entity.face_user_name);
            }
        }
    }

}
