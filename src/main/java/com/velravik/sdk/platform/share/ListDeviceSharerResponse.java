/*
 * Holds the ListDeviceSharer reply as a list of entries. Each entry gives a user's id, name,
 * like_name and photo_path, plus that user's shared_devices strings.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class ListDeviceSharerResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<ListDeviceSharerRequest> getRelateRequestClass() {
        return ListDeviceSharerRequest.class;
    }

    public class Body {
        public List<String> shared_devices;
        public String like_name;
        public String user_id;
        public String user_name;
        public String photo_path;
    }
}
