/*
 * Builds the GetUserQrCode request from a request id alone; its Body has no fields but is still
 * created, so body is never null.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 得到用户二维码
 *
 */

public class GetUserQrCodeRequest extends V5BaseRequest {
    public Body body;

    public GetUserQrCodeRequest(int request_id) {
        super("GetUserQrCode", request_id);
        body = new Body();
    }

    private class Body {

    }
}
