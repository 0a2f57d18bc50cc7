/*
 * Response to SetSysMsgRead, linked to its request class; its body declares no fields.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetSysMsgReadResponseV5 extends BaseResponse{

    public Body body;

    @Override
    public Class<SetSysMsgReadRequestV5> getRelateRequestClass() {
        return SetSysMsgReadRequestV5.class;
    }

    public class Body{
    }
}
