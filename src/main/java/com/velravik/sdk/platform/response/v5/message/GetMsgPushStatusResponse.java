/*
 * Reports one push status code in a body that is built with the response, so a fresh instance
 * never has a null body.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetMsgPushStatusResponse extends BaseResponse {

    public Body body = new Body();

    public class Body {
        public int status;
    }
}
