/*
 * Turns a GetSysMsgAbstract response into an unread count and one SDK message built from the
 * latest message. The constructor runs createBy straight away. createBy picks the message subclass
 * by msg_type, copies the header fields and fills the type-specific fields through the static
 * helpers of GetSysMsgListResultV5.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetSysMsgAbstractResultV5
extends PlatformApiResult<GetSysMsgAbstractResponseV5> {

    private int unreadCount;
    private SdkBaseSysMsg sdkMsg;


    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        // Both fields are set only when last_msg is present; a body without it leaves unreadCount
        // at 0 and the message null.
        if (response.body != null && response.body.last_msg != null) {
            unreadCount = response.body.unread_count;
            GetSysMsgListResponseV5.Body lastMsg = response.body.last_msg;
            // Type 1 builds a share message and types 2 to 5 build a pay message; any other code,
            // such as 6, leaves sdkMsg null while unreadCount is still set.
            int type = lastMsg.msg_type;
            // 设备分享
            if (type == 1) {
                SdkShareSysMsg shareMsg = new SdkShareSysMsg();
                shareMsg.msgType = SdkSysMsgType.type(type);
                shareMsg.msgId = lastMsg.msg_id;
                shareMsg.createTime = lastMsg.create_time;
                shareMsg.hasRead = lastMsg.is_read == 1;
                shareMsg.status = SdkSysMsgHandleStatus.status(lastMsg.status);
                GetSysMsgListResultV5.addShareMsgBody(shareMsg, lastMsg.msg_body);
                this.sdkMsg = shareMsg;
            // 包月相关消息
            } else if (type == 2
                    || type == 3
                    || type == 4
                    || type == 5) {
                SdkPaySysMsg payMsg = new SdkPaySysMsg();
                payMsg.msgType = SdkSysMsgType.type(type);
                payMsg.msgId = lastMsg.msg_id;
                payMsg.createTime = lastMsg.create_time;
                payMsg.hasRead = lastMsg.is_read == 1;
                payMsg.status = SdkSysMsgHandleStatus.status(lastMsg.status);
                GetSysMsgListResultV5.addPayMsgBody(payMsg, lastMsg.msg_body);
                this.sdkMsg = payMsg;
            }
        }
    }

    public int unreadCount(){
        return unreadCount;
    }

    public SdkBaseSysMsg sysMsgAbstract(){
        return sdkMsg;
    }
}
