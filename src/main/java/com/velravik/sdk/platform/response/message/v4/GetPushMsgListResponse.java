/*
 * Reply paired with GetPushMsgListRequest; body is a list of Body records with the same message
 * fields as GetDevMsgListResponseV3.Body plus msg_status.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;

import java.util.List;

public class GetPushMsgListResponse  extends BaseResponse {

    public List<Body> body;
    @Override
    public Class<GetPushMsgListRequest> getRelateRequestClass() {
        return GetPushMsgListRequest.class;
    }

    /**
     * Body is a non-static inner class, so building one needs an enclosing GetPushMsgListResponse
     * instance.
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
        public int time_len;
        public int chan_no;
        public int record_flag;
        /**
         * msg_status is the one field this Body adds over GetDevMsgListResponseV3.Body; if nothing
         * sets it, it holds 0.
         */
        public int msg_status;
    }
}
