/*
 * Reads the system-message abstract response into an unread count and the latest system message,
 * built as either a share message or a payment message. The JSON body of last_msg is decoded with
 * the static helpers of GetSysMsgListResultV5, so both classes parse message bodies the same way.
 * When the body or its last_msg is null, the count stays 0 and sysMsgAbstract returns null.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;

/**
 * @description 获取系统消息摘要v5 result
 */

public class GetSysMsgAbstractResultV5 extends PlatformApiResult<GetSysMsgAbstractResponseV5> {

    private SdkBaseSysMsg sdkMsg;
    private int unreadCount;

    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        if (response.body != null && response.body.last_msg!= null) {
                // The unread count is read only when a last message exists, so a body with unread
                // messages but no last_msg still reports 0.
                unreadCount = response.body.unread_count;
                GetSysMsgListResponseV5.Body body = response.body.last_msg;
                // Any msg_type other than 1 to 5, such as 6, leaves sdkMsg null even though
                // unreadCount was already set above.
                int msgType = body.msg_type;
                // type 1 is a share message, types 2-5 are payment messages
                if (msgType == 1) {
                    SdkShareSysMsg msg = new SdkShareSysMsg();
                    msg.msgType = SdkSysMsgType.type(msgType);
                    msg.msgId = body.msg_id;
                    msg.createTime = body.create_time;
                    msg.hasRead = body.is_read == 1;
                    msg.status = SdkSysMsgHandleStatus.status(body.status);
                    GetSysMsgListResultV5.addShareMsgBody(msg, body.msg_body);
                    sdkMsg = msg;
                } else if (msgType == 2
                        || msgType == 3
                        || msgType == 4
                        || msgType == 5) {
                    SdkPaySysMsg msg = new SdkPaySysMsg();
                    msg.msgType = SdkSysMsgType.type(msgType);
                    msg.msgId = body.msg_id;
                    msg.createTime = body.create_time;
                    msg.hasRead = body.is_read == 1;
                    msg.status = SdkSysMsgHandleStatus.status(body.status);
                    GetSysMsgListResultV5.addPayMsgBody(msg, body.msg_body);
                    sdkMsg = msg;
                }
        }
    }

    public int unreadCount() {
        return unreadCount;
    }
    public SdkBaseSysMsg sysMsgAbstract() {
        return sdkMsg;
    }
}
