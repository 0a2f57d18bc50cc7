/*
 * Copies the QR code URL and the WeChat name from the body of a push QR code response into private
 * fields that the two getters return.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetPushWechatQrCodeResponse;

public class GetPushWechatQrCodeResult extends PlatformApiResult<GetPushWechatQrCodeResponse> {

    private String qrCodeUrl;

    private String wechatName;

    public GetPushWechatQrCodeResult(GetPushWechatQrCodeResponse getPushWechatQrCodeResponse) {
        super(getPushWechatQrCodeResponse);
        createBy(getPushWechatQrCodeResponse);
    }

    @Override
    public void createBy(GetPushWechatQrCodeResponse response) {
        // A null response or a null body leaves both fields null.
        if (null != response) {
            if (null != response.body) {
                this.wechatName = response.body.wechat_name;
                this.qrCodeUrl = response.body.qr_code_url;
            }
        }
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getWechatName() {
        return wechatName;
    }
}
