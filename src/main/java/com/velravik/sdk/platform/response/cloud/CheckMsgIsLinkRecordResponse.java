/*
 * Holds the reply to CheckMsgIsLinkRecordRequest as a list of Body entries, each pairing a message
 * id with an is_link integer.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;

import java.util.List;

public class CheckMsgIsLinkRecordResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<CheckMsgIsLinkRecordRequest> getRelateRequestClass() {
        return CheckMsgIsLinkRecordRequest.class;
    }


    public class Body {
        public int is_link;
        public String msg_id;
    }
}
