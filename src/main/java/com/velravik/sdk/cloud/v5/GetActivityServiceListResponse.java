/*
 * Reply listing activities, each with an activity_id and image_oss_url; because the JSON body is
 * an array, it maps to a list of Body entries.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetActivityServiceListResponse extends BaseResponse {

    /**
     * {"body":[{"activity_id":1,"image_oss_url":"填写活动url"}]}
     */

    List<Body> body;

    class Body {
        int activity_id;
        String image_oss_url;
    }

    @Override
    public Class<GetActivityServiceListRequest> getRelateRequestClass() {
        return GetActivityServiceListRequest.class;
    }
}
