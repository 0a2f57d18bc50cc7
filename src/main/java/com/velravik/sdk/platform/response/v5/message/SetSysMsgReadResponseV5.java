/*
 * Pairs with SetSysMsgReadRequestV5 and declares an empty Body, so only the BaseResponse fields
 * hold data. The body field stays null unless it is set.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.message.system.SetSysMsgReadRequestV5;

public class SetSysMsgReadResponseV5 extends BaseResponse {
    public Body body;

    @Override
    public Class<SetSysMsgReadRequestV5> getRelateRequestClass() {
        return SetSysMsgReadRequestV5.class;
    }

    public class Body {
    }
}
