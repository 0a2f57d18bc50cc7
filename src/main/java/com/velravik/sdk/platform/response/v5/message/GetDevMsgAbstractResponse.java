/*
 * Summarises device messages per device. Each Body holds a device's unread count, its latest
 * message in full and a read_time. The MsgInfo record nearly matches GetDevMsgListResponse.Body,
 * but it has no chan_no and types time_len as long rather than int. The response pairs with
 * GetDevMsgAbstractRequest.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;

import java.util.List;

public class GetDevMsgAbstractResponse extends BaseResponse {

    public List<Body> body;

    public class Body {
        public String device_id;
        public int unread_count;
        /**
         * An object reference, so it stays null unless the reply supplies a latest message; check
         * it before reading its fields.
         */
        public MsgInfo last_msg;
        public long read_time;
    }

    public class MsgInfo {
        public String push_id;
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
        public int  record_flag;
        public int  save_site;
        public long create_time;
        /**
         * start_time and time_len are both longs, so an end time can be summed without overflow
         * for any value that fits in a long.
         */
        public long start_time;
        public long time_len;
        public int state;

        public String reporter_like_name;
        public String alarm_raw_deviceid;
        public String reporter_name;
        public String reporter_remark;
        public String save_path;
    }

    @Override
    public Class<GetDevMsgAbstractRequest> getRelateRequestClass() {
        return GetDevMsgAbstractRequest.class;
    }
}
