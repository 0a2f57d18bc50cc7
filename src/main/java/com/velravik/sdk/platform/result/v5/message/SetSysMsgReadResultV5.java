/*
 * Result for marking system messages read; the constructor calls createBy, which is empty, so the
 * result holds only what the base class keeps.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetSysMsgReadResponseV5;

public class SetSysMsgReadResultV5 extends PlatformApiResult<SetSysMsgReadResponseV5> {

    public SetSysMsgReadResultV5(SetSysMsgReadResponseV5 baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }


    @Override
    public void createBy(SetSysMsgReadResponseV5 response) {

    }
}
