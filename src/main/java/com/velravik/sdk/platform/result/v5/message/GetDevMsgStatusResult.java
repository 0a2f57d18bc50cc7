/*
 * Wraps a device-message status response, turning the body's status code into a MsgStatus through
 * MsgStatus.getMsgStatus and keeping the body's status_info list as given.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgStatusResponse;

import java.util.List;

/**
 * @description 获取设备消息状态 result
 */

public class GetDevMsgStatusResult extends PlatformApiResult<GetDevMsgStatusResponse> {
    /**
     * Package-private, and it is the same list object the response holds, so a change made through
     * either one shows in both.
     */
    List<GetDevMsgStatusResponse.StatusInfo> statusInfos;
    MsgStatus status;

    public GetDevMsgStatusResult(GetDevMsgStatusResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDevMsgStatusResponse response) {
        // Without a body, both status and statusInfos stay null.
        if (response.body != null) {
            status = MsgStatus.getMsgStatus(response.body.status);
            statusInfos = response.body.status_info;
        }
    }

    public MsgStatus getStatus() {
        return status;
    }

    public List<GetDevMsgStatusResponse.StatusInfo> getStatusInfos() {
        return statusInfos;
    }
}
