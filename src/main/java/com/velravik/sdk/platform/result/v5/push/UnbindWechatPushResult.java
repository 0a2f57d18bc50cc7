/*
 * Result for unbinding WeChat push; the constructor calls createBy, which is empty, so the result
 * holds only what the base class keeps.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.UnbindWechatPushResponse;

public class UnbindWechatPushResult extends PlatformApiResult<UnbindWechatPushResponse> {

    private boolean binded;

    private String wechatName;

    public UnbindWechatPushResult(UnbindWechatPushResponse unbindWechatPushResponse) {
        super(unbindWechatPushResponse);
        createBy(unbindWechatPushResponse);
    }

    @Override
    public void createBy(UnbindWechatPushResponse response) {

    }
}
