/*
 * Builds a SelectPushPlatform request from the phone maker, a region and the list of supported
 * push platform numbers, copying each into public body fields with no checks.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class SelectPushPlatformRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * 获取推送平台
     *
     * @param request_id         请求的id
     * @param phone_type         手机厂商
     * @param location           地区
     * @param supported_platform 支持的推送类型
     */
    public SelectPushPlatformRequest(
            int request_id,
            String phone_type,
            String location,
            List<Integer> supported_platform
    ) {
        super("SelectPushPlatform", request_id);
        body.phone_type = phone_type;
        body.location = location;
        // The list is stored by reference, so edits the caller makes afterwards change what this
        // body holds.
        body.supported_platform = supported_platform;
    }

    public class Body {
        public String phone_type;
        public String location;
        public List<Integer> supported_platform;
    }
}
