/*
 * Response to the SetLocation call; its body declares no fields, and getRelateRequestClass ties it
 * to SetLocationRequestV5.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetLocationResponseV5 extends BaseResponse {

    public Body body;

    @Override public Class<SetLocationRequestV5> getRelateRequestClass() {
        return SetLocationRequestV5.class;
    }

    public class Body {

    }

}
