/*
 * Lists one entry for each device_id with its facer_status string, and declares no paired request
 * class.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class FaceRStatusResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String device_id;
        public String facer_status;
    }
}
