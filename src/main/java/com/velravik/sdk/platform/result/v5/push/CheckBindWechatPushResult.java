/*
 * Reads from the response body whether push is bound to a WeChat account and that account's name,
 * storing both in private fields for isBinded and getWechatName.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.CheckBindWechatPushResponse;

public class CheckBindWechatPushResult extends PlatformApiResult<CheckBindWechatPushResponse> {

    private boolean binded;

    private String wechatName;

    public CheckBindWechatPushResult(CheckBindWechatPushResponse checkBindWechatPushResponse) {
        super(checkBindWechatPushResponse);
        createBy(checkBindWechatPushResponse);
    }

    @Override
    public void createBy(CheckBindWechatPushResponse response) {
        // A null response or a null body leaves binded false and wechatName null.
        if (null != response) {
            if (null != response.body) {
                this.binded = response.body.binded;
                this.wechatName = response.body.wechat_name;
            }
        }
    }

    public boolean isBinded() {
        return binded;
    }

    public String getWechatName() {
        return wechatName;
    }

}
