/*
 * Receives the summary response as a list of Body entries and names GetMergedDevMsgAbstractRequest
 * as its request class. Flags arrive as ints and are turned into booleans by
 * GetMergedDevMsgAbstractResult.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * @describe 获取合并消息响应
 */
public class GetMergedDevMsgAbstractResponse extends BaseResponse{
    public List<Body> body;

    @Override
    public Class<GetMergedDevMsgAbstractRequest> getRelateRequestClass() {
        return GetMergedDevMsgAbstractRequest.class;
    }

    public static class Body {
        String device_id;
        String merge_id;
        int[] msg_type;
        long merge_time;
        int msg_count;
        int att_flag;
        String att_path;
        int record_flag;
        String save_path;
        /**
         * Copied into DynamicAbstract.offset, not into a length field.
         */
        long time_len;
        int chan_no;
    }
}
