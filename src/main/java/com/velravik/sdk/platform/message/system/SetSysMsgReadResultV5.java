/*
 * Wraps a SetSysMsgRead response, which has no data to extract.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetSysMsgReadResultV5
extends PlatformApiResult<SetSysMsgReadResponseV5> {


    public SetSysMsgReadResultV5(SetSysMsgReadResponseV5 baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    /**
     * Left empty because the response body declares no fields to copy.
     */
    @Override
    public void createBy(SetSysMsgReadResponseV5 response) {
    }

}
