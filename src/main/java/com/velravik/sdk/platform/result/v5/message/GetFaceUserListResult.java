/*
 * Flattens a face user list response into FaceUserInfo objects, one per body entry. The name comes
 * from the entry itself, while the id and the image and face URLs come from its first face user
 * and that user's first face.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.FaceUserInfo;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GetFaceUserListResult extends PlatformApiResult<FaceUserListResponse> {

    public List<FaceUserInfo> faceUserInfoList;


    public GetFaceUserListResult(FaceUserListResponse response) {
        super(response);
    }

    @Override
    public void createBy(FaceUserListResponse response) {
        if (response != null && response.body != null) {
            LogUtil.d("FaceUserList", "body size =" + response.body.size());
        }
        // Created before the body check, so a null response leaves an empty list.
        if (faceUserInfoList == null) {
            faceUserInfoList = new ArrayList<>();
        }
        if (response != null && response.body != null ) {
            for (FaceUserListResponse.Body entity : response.body) {
                FaceUserInfo faceUserInfo = new FaceUserInfo();
                faceUserInfo.face_user_name = entity.face_user_name;
                // Only element 0 of face_users and of its faces is read; later elements are
                // ignored.
                faceUserInfo.face_user_id = entity.face_users.get(0).face_user_id;
                faceUserInfo.image_url = entity.face_users.get(0).faces.get(0).image_url;
                faceUserInfo.face_url = entity.face_users.get(0).faces.get(0).face_url;
                faceUserInfoList.add(faceUserInfo);
            }
        }
    }


}
