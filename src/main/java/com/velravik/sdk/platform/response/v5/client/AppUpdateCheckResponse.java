/*
 * Response to the app update check, paired with AppUpdateCheckRequest. Its single Body describes
 * the newest version, the locations of the full and diff packages with their MD5 sums, the file
 * size and the update flags.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;

/**
 * 检查App更新
 */
public class AppUpdateCheckResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<AppUpdateCheckRequest> getRelateRequestClass() {
        return AppUpdateCheckRequest.class;
    }

    public class Body {
        String client_id;
        String package_name;
        int client_type;
        int new_version_code;
        String new_version_name;
        int channel_code;
        String release_time;
        String change_log;
        String full_url;
        String full_md5;
        String old_md5;

        String diff_url;
        String diff_md5;
        String patchs;

        int file_size;
        int is_force_update;
        int update_method;

        int has_new;        //表示是否有新版本，0：有；1：没有

        /**
         * With a private constructor and package-private fields, code outside this package can
         * neither create a Body nor read its fields directly.
         */
        private Body() {}
    }
}
