/*
 * Summarises system messages as an unread count plus the latest message, and pairs with
 * GetSysMsgAbstractRequestV5.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.message.system.GetSysMsgAbstractRequestV5;

public class GetSysMsgAbstractResponseV5 extends BaseResponse {
    public Body body;

    @Override
    public Class<GetSysMsgAbstractRequestV5> getRelateRequestClass() {
        return GetSysMsgAbstractRequestV5.class;
    }

    public class Body {
        public int unread_count;
        /**
         * Reuses the list entry type, so the latest message has the same fields as a list item,
         * including the raw JSON msg_body.
         */
        public GetSysMsgListResponseV5.Body last_msg;
    }
}
