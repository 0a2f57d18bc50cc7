/*
 * Returns a flat list of device messages, one Body per message. Each Body holds ids, text, alarm
 * data, attachment and recording flags, and reporter details. The response pairs with
 * GetDevMsgListRequest.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgListRequest;

import java.util.List;

public class GetDevMsgListResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String push_id;
        public String save_path;
        /**
         * chan_no appears only here; the summary record in GetDevMsgAbstractResponse has no such
         * field.
         */
        public int chan_no;
        public int msg_id;
        public String device_id;
        public String msg_title;
        public String msg_body;
        public int msg_type;
        public int alarm_level;
        public long alarm_time;
        public int att_flag;
        public String att_path;
        public String att_type;
        /**
         * An int here but a long in GetDevMsgAbstractResponse.MsgInfo, so copying a value from
         * that record into this one needs a narrowing cast.
         */
        public int time_len;
        public int record_flag;
        public int save_site;
        public long create_time;
        public long start_time;
        public int state;

        public String reporter_like_name;
        public String alarm_raw_deviceid;
        public String reporter_name;
        public String reporter_remark;
    }

    @Override
    public Class<GetDevMsgListRequest> getRelateRequestClass() {
        return GetDevMsgListRequest.class;
    }
}
