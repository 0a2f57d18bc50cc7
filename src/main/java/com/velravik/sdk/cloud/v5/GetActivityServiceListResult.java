/*
 * Converts an activity-service list response into ActivityService values, each holding an activity
 * number and an image URL. The constructor passes the response to the base class and then calls
 * createBy, which builds the list. The getter returns whatever createBy built.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class GetActivityServiceListResult extends PlatformApiResult<GetActivityServiceListResponse> {

    private List<ActivityService> activityServices;

    public GetActivityServiceListResult(GetActivityServiceListResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetActivityServiceListResponse response) {
        // When the response or its body is null, no list is ever created, so
        // getActivityServiceList returns null rather than an empty list.
        if (response != null && response.body != null) {
            activityServices = new ArrayList<>();
            for (GetActivityServiceListResponse.Body oneBody : response.body) {
                ActivityService activityService = new ActivityService();
                activityService.activityId = oneBody.activity_id;
                activityService.imageUrl = oneBody.image_oss_url;
                activityServices.add(activityService);
            }
        }
    }

    public List<ActivityService> getActivityServiceList() {
        return activityServices;
    }

    public static class ActivityService {

        /**
         * 活动编号
         */
        public int activityId;
        /**
         * 资源图片url
         */
        public String imageUrl;

        @Override
        public String toString() {
            return "ActivityService{" +
                    "activityId=" + activityId +
                    ", imageUrl='" + imageUrl + '\'' +
                    '}';
        }
    }
}
