/*
 * Response to DeleteSystemMsg, linked back to its request class; its body carries a total count.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.BaseResponse;

public class DeleteSystemMsgResponseV5 extends BaseResponse{

    public Body body;

    @Override
    public Class<DeleteSystemMsgRequestV5> getRelateRequestClass() {
        return DeleteSystemMsgRequestV5.class;
    }

    public class Body{
        public int total;
    }
}
