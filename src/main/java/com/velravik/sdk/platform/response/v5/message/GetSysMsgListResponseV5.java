/*
 * Lists system messages whose body differs by kind. Each Body keeps msg_body as a Gson JsonElement
 * tree. The static ShareMsgBody and PayMsgBody classes give shapes that this tree can be converted
 * into. No field here ties msg_type to either shape, so the caller chooses one.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.message.system.GetSysMsgListRequestV5;
import com.google.gson.JsonElement;

import java.util.List;

public class GetSysMsgListResponseV5 extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetSysMsgListRequestV5> getRelateRequestClass() {
        return GetSysMsgListRequestV5.class;
    }

    public class Body {
        public String msg_id;
        public int msg_type;
        public long create_time;
        public int status;
        public int is_read;
        /**
         * Kept as a JSON tree so one Body type can carry any body shape without losing fields.
         */
        public JsonElement msg_body;
    }

    /**
     * Static, so it can be built without an enclosing response, unlike the inner Body class.
     */
    public static class ShareMsgBody {
        public String device_id;
        public String device_name;
        public String sender_id;
        public String sender_name;
        public String receiver_name;
        public int action;
    }

    public static class PayMsgBody {
        public String device_name;
        public String plan_name;
        public String money;
        public String pay_day;
        public String card_number;
        public String pay_method;
        public int trial_duration;
        public String trial_duration_unit;
    }
}
