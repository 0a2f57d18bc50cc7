/*
 * Builds a "GetPushWechatQrCode" request for one device. The constructor places the device id in
 * the body, and verifyParameters accepts every instance without looking at it.
 */
package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * 获取微信推送二维码
 * <p>
 * 此接口用于获取微信推送二维码
 */
public class GetPushWechatQrCodeRequest extends BaseRequest {
    Body body = new Body();

    public GetPushWechatQrCodeRequest(int request_id, String deviceId) {
        super("GetPushWechatQrCode", request_id);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
    }
}
