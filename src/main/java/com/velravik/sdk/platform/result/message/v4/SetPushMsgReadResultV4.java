/*
 * Wraps the response of marking push messages read. The constructor calls createBy, which extracts
 * nothing, so only the base response data remains.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.message.v4.SetPushMsgReadResponseV4;

public class SetPushMsgReadResultV4 extends PlatformApiResult<SetPushMsgReadResponseV4> {

    public SetPushMsgReadResultV4(SetPushMsgReadResponseV4 baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(SetPushMsgReadResponseV4 response) {

    }
}
