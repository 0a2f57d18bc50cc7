/*
 * Response to GetSysMsgAbstract, holding the unread count and the latest message in the same shape
 * as one GetSysMsgList item.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.BaseResponse;

public class GetSysMsgAbstractResponseV5 extends BaseResponse{

    public Body body;

    @Override
    public Class<GetSysMsgAbstractRequestV5> getRelateRequestClass() {
        return GetSysMsgAbstractRequestV5.class;
    }

    public class Body{
        public int unread_count;
        public GetSysMsgListResponseV5.Body last_msg;
    }
}
