/*
 * Reply paired with GetDevMsgAbstractRequestV3: body is a list of per-device summaries, each
 * giving a read time, an unread count, the device id and the latest message as a MsgInfo. MsgInfo
 * sits beside Body in the outer class, not inside it. Both are non-static inner classes, so
 * creating either one needs a GetDevMsgAbstractResponse instance.
 */
package com.velravik.sdk.platform.response.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgAbstractRequestV3;

import java.util.List;

/**
 * @hide
 */
public class GetDevMsgAbstractResponse extends BaseResponse {
    public List<Body> body;
    @Override
    public Class<GetDevMsgAbstractRequestV3> getRelateRequestClass() {
        return GetDevMsgAbstractRequestV3.class;
    }

    public class Body {
        public long read_time;
        public int unread_count;
        public String device_id;
        public MsgInfo last_msg;

    }

    public class MsgInfo{
        public long alarm_time;
        public int alarm_level;
        public String alarm_raw_deviceid;
        public String reporter_name;
        public String reporter_like_name;
        public String reporter_remark;
        public int msg_type;
        public String msg_title;
        public String msg_body;
        public String push_id;
        public long create_time;
        public String device_id;
        public String att_type;
        public int att_flag;
        public int save_site;
        public String save_path;
        public String att_path;
        public int state;
        public int msg_id;
        public long start_time;
        /**
         * time_len is a long here, while the message list response types declare it as an int.
         */
        public long time_len;
        public int record_flag;
    }

}
