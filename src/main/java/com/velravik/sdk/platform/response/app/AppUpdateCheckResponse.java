/*
 * Holds the reply to an app update check. getRelateRequestClass pairs it with
 * AppUpdateCheckRequest, and the single Body carries version, size, checksum, URL and update-mode
 * fields.
 */
package com.velravik.sdk.platform.response.app;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;

public class AppUpdateCheckResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<AppUpdateCheckRequest> getRelateRequestClass() {
        return AppUpdateCheckRequest.class;
    }


    public class Body {
        String full_md5;
        String old_md5;
        int update_method;
        String full_size;
        int is_force_update;
        String release_time;
        String new_version_name;
        String diff_url;
        String change_log;
        String diff_size;
        int has_new;
        String new_version_code;
        String diff_md5;
        String full_url;

        /**
         * Because this constructor is private, no code outside AppUpdateCheckResponse can create a
         * Body through it.
         */
        private Body() {}
    }

}
