/*
 * Reply to a system-message delete; it pairs with DeleteSystemMsgRequestV5 and returns a single
 * Body with one count.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.message.system.DeleteSystemMsgRequestV5;

public class DeleteSystemMsgResponseV5 extends BaseResponse {

    public Body body;

    @Override
    public Class<DeleteSystemMsgRequestV5> getRelateRequestClass() {
        return DeleteSystemMsgRequestV5.class;
    }

    public class Body {
        /**
         * An int, so a Body whose count was never set reads 0, the same as a reported zero.
         */
        public int total;
    }
}
