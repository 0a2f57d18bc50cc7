/*
 * Builds an AppDidUpdate request that reports push metadata; the body holds the caller's list of
 * string maps as given and an app type fixed at 2, for which the constructor takes no argument.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;
import java.util.Map;

public class ReportPushMetaDataRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * 刷新推送的元数据
     *
     * @param request_id 请求的id
     */
    public ReportPushMetaDataRequest(int request_id, List<Map<String, String>> push_args) {
        super("AppDidUpdate", request_id);
        body.app_type = 2;
        body.push_args = push_args;
    }


    class Body {
        int app_type;
        List<Map<String, String>> push_args;
    }
}
