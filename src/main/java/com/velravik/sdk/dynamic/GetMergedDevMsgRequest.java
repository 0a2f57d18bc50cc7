/*
 * Builds the detail request for one merged group: the superclass gets the operation name and
 * request id, and the body carries only the merge id.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * @describe 获取合并设备消息请求
 */

public class GetMergedDevMsgRequest extends V5BaseRequest{
    private Body body;
    public GetMergedDevMsgRequest(int request_id, String mergeId) {
        super("GetMergedDevMsg",request_id);
        body = new Body();
        body.merge_id = mergeId;
    }
    static class Body{
        String merge_id;
    }
}
