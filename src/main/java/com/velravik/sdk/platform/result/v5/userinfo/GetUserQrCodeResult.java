/*
 * Holds the QR code string from a user QR-code reply; createBy copies it out of the response body
 * during construction, and getQrcode returns it.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserQrCodeResponse;

public class GetUserQrCodeResult extends PlatformApiResult<GetUserQrCodeResponse> {
    public String getQrcode() {
        return qrcode;
    }

    String qrcode ;

    public GetUserQrCodeResult(GetUserQrCodeResponse response) {
        super(response);
        createBy(response);
    }

    /**
     * Both response and its body must be non-null, since qr_code is read with no check.
     */
    @Override
    public void createBy(GetUserQrCodeResponse response) {
        qrcode = response.body.qr_code;
    }

    @Override
    public String toString() {
        return "GetUserQrCodeResult{" +
                ", qrcode='" + qrcode + '\'' +
                '}';
    }
}
