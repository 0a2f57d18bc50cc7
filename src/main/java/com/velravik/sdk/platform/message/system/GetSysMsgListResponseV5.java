/*
 * Response to GetSysMsgList: a list of message entries, plus the two shapes that their msg_body
 * can decode into.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.BaseResponse;
import com.google.gson.JsonElement;

import java.util.List;

public class GetSysMsgListResponseV5 extends BaseResponse{

    public List<Body> body;

    @Override
    public Class<GetSysMsgListRequestV5> getRelateRequestClass() {
        return GetSysMsgListRequestV5.class;
    }

    public class Body{
        public long create_time;
        public String msg_id;
        public int is_read;
        public int msg_type;
        public int status;
        /**
         * Kept as a JsonElement and later read with getAsString, so it must hold the inner JSON as
         * a string, which is then decoded a second time into ShareMsgBody or PayMsgBody.
         */
        public JsonElement msg_body;
    }

    /**
     * Decoded msg_body for type 1.
     */
    public static class ShareMsgBody{
        public String sender_id;
        public String sender_name;
        public String receiver_name;
        public String device_id;
        public int action;
        public String device_name;
    }

    /**
     * Decoded msg_body for types 2 to 5.
     */
    public static class PayMsgBody{
        public String plan_name;
        public String device_name;
        public int trial_duration;
        public String trial_duration_unit;
        public String pay_day;
        public String card_number;
        public String money;
        public String pay_method;
    }
}
