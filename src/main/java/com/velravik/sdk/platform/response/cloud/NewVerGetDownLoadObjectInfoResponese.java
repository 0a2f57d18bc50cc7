/*
 * Holds one download object Body with a long object_id, the cloud object name, site path and site
 * URL.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

public class NewVerGetDownLoadObjectInfoResponese extends BaseResponse {

    public Body body;

    @Override
    public <T extends BaseRequest> Class<T> getRelateRequestClass() {
        // Returns null, so this response is paired with no request class.
        return null;
    }

    public class Body {
        public long object_id;
        public String cloud_object_name;
        public String site_path;
        public String site_url;
    }
}
