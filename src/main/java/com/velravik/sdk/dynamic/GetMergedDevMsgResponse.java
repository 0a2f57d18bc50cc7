/*
 * Receives the detail response as a list of Body entries and names GetMergedDevMsgRequest as its
 * request class. The fields match DynamicMessage under snake_case names, with ints for the two
 * flags; GetMergedDevMsgResult copies them across.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetMergedDevMsgResponse extends BaseResponse{
    public List<Body> body;

    @Override
    public Class<GetMergedDevMsgRequest> getRelateRequestClass() {
        return GetMergedDevMsgRequest.class;
    }

    public static class Body {
        int msg_id;
        String push_id;
        String device_id;
        String reporter_name;
        String reporter_like_name;
        String reporter_remark;
        int state;
        int msg_type;
        String msg_title;
        String msg_body;
        int att_flag;
        String att_type;
        String att_path;
        int record_flag;
        long start_time;
        long time_len;
        int save_site;
        String save_path;
        long create_time;
        long alarm_time;
        int alarm_level;
        /**
         * The key is alarm_raw_deviceid, with no underscore before id, unlike device_id.
         */
        String alarm_raw_deviceid;
        int chan_no;
    }


}
