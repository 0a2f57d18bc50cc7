/*
 * Builds the GetUserNameByQrCode request, copying the given QR code string into its Body unchanged
 * and passing the command string and request id to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * 通过二维码，获得 用户名称
 *
 */

public class GetUserNameByQrCodeRequest extends V5BaseRequest {

    public Body body;

    public GetUserNameByQrCodeRequest(int request_id, String qrCode) {
        super("GetUserNameByQrCode", request_id);
        body = new Body();
        body.qr_code = qrCode;
    }


    private class Body {
        String qr_code;
    }
}
