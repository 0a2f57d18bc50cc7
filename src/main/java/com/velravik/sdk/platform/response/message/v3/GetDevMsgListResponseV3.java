/*
 * Reply paired with GetDevMsgListRequestV3, whose body is a list of Body records, each holding
 * alarm, reporter, message text, attachment and recording fields.
 */
package com.velravik.sdk.platform.response.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;

import java.util.List;

public class GetDevMsgListResponseV3 extends BaseResponse {
    public List<Body> body;
    @Override
    public Class<GetDevMsgListRequestV3> getRelateRequestClass() {
        return GetDevMsgListRequestV3.class;
    }

    /**
     * Body is a non-static inner class, so an instance can only be created through an enclosing
     * GetDevMsgListResponseV3.
     */
    public class Body {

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
         * Unlike the long time_len in GetDevMsgAbstractResponse.MsgInfo, this one is an int, and a
         * chan_no field follows it.
         */
        public int time_len;
        public int chan_no;
        public int record_flag;

    }

}
