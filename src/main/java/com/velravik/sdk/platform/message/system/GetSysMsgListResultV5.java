/*
 * Converts a GetSysMsgList response into a list of SDK message objects. createBy runs from the
 * constructor and passes each entry to getSdkSysMsg. getSdkSysMsg picks a share or pay subclass by
 * msg_type, copies the common header fields and calls addShareMsgBody or addPayMsgBody to decode
 * msg_body. GetSysMsgAbstractResultV5 also uses these static helpers for its single latest
 * message.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.utils.Json;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class GetSysMsgListResultV5
extends PlatformApiResult<GetSysMsgListResponseV5> {

    private List<SdkBaseSysMsg> systemMsgs;


    public GetSysMsgListResultV5(GetSysMsgListResponseV5 baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        // A null body leaves systemMsgs null, while an empty list gives an empty list.
        if (response.body != null) {
            List<GetSysMsgListResponseV5.Body> bodyList = response.body;
            systemMsgs = new ArrayList<>();
            for (GetSysMsgListResponseV5.Body body : bodyList) {
                SdkBaseSysMsg msg = getSdkSysMsg(body);
                // Entries of an unsupported type are dropped, so the result can be shorter than
                // the response: types 1, 6 and 2 give two messages.
                if (msg != null) {
                    systemMsgs.add(msg);
                }
            }
        }
    }

    /**
     * Returns null for a null entry or for a type outside 1 to 5.
     */
    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body body) {
        if (body != null) {
            int type = body.msg_type;
            // 设备分享
            if (type == 1) {
                SdkShareSysMsg shareMsg = new SdkShareSysMsg();
                shareMsg.msgType = SdkSysMsgType.type(type);
                shareMsg.msgId = body.msg_id;
                shareMsg.createTime = body.create_time;
                // Only is_read 1 counts as read; any other value, such as 0 or 2, is unread.
                shareMsg.hasRead = body.is_read == 1;
                shareMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addShareMsgBody(shareMsg, body.msg_body);
                return shareMsg;
            // 包月相关消息
            } else if (type == 2
                    || type == 3
                    || type == 4
                    || type == 5) {
                SdkPaySysMsg sdkMsg = new SdkPaySysMsg();
                sdkMsg.msgType = SdkSysMsgType.type(type);
                sdkMsg.msgId = body.msg_id;
                sdkMsg.createTime = body.create_time;
                sdkMsg.hasRead = body.is_read == 1;
                sdkMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addPayMsgBody(sdkMsg, body.msg_body);
                return sdkMsg;
            }
        }
        return null;
    }

    public List<SdkBaseSysMsg> messages(){
        return systemMsgs;
    }

    public static void addShareMsgBody(SdkShareSysMsg shareMsg, JsonElement msgBodyE) {
        // msg_body must be non-null because getAsString is called on it; the string it returns is
        // then decoded as JSON.
        String msgBodyJson = msgBodyE.getAsString();
        GetSysMsgListResponseV5.ShareMsgBody rBody
                = Json.get().toObject(msgBodyJson,
                GetSysMsgListResponseV5.ShareMsgBody.class);
        // If decoding yields null, the message keeps only the header fields the caller already
        // set.
        if (rBody != null) {
            shareMsg.deviceId = rBody.device_id;
            shareMsg.deviceName = rBody.device_name;
            shareMsg.senderId = rBody.sender_id;
            shareMsg.senderName = rBody.sender_name;
            shareMsg.receiverName = rBody.receiver_name;
            shareMsg.shareType = ShareActionType.type(rBody.action);
        }
    }

    public static void addPayMsgBody(SdkPaySysMsg payMsg, JsonElement msgBodyE) {
        String msgBodyJson = msgBodyE.getAsString();
        GetSysMsgListResponseV5.PayMsgBody body
                = Json.get().toObject(msgBodyJson, GetSysMsgListResponseV5.PayMsgBody.class);
        if (body != null) {
            payMsg.serviceName = body.plan_name;
            payMsg.deviceName = body.device_name;
            // trial_duration maps to trailTimeSize, trial_duration_unit maps to trailTimeUnit, and
            // plan_name becomes serviceName.
            payMsg.trailTimeSize = body.trial_duration;
            payMsg.trailTimeUnit = body.trial_duration_unit;
            payMsg.payDay = body.pay_day;
            payMsg.cardNumber = body.card_number;
            payMsg.money = body.money;
            payMsg.payMethod = body.pay_method;
        }
    }
}
