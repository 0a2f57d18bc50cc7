/*
 * Converts the system-message list response into SDK system message objects, keeping the response
 * order and dropping bodies that getSdkSysMsg cannot map. getSdkSysMsg picks the share or payment
 * subclass by msg_type, fills the common fields, then decodes the type-specific body through
 * addShareMsgBody or addPayMsgBody. These static helpers are public and are also used by the
 * abstract result for its single message. A null response body leaves messages() returning null.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.utils.Json;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 获取系统消息列表v5 result
 */

public class GetSysMsgListResultV5 extends PlatformApiResult<GetSysMsgListResponseV5> {
    private List<SdkBaseSysMsg> systemMsgs;

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        if (response.body != null) {
            List<GetSysMsgListResponseV5.Body> bodys = response.body;
            systemMsgs = new ArrayList<>();
            for (GetSysMsgListResponseV5.Body body : bodys) {
                SdkBaseSysMsg msg = getSdkSysMsg(body);
                // Null comes from a null body or an unsupported msg_type, so the list can be
                // shorter than the response; for example, types 1, 7 and 3 give two messages.
                if (msg != null) {
                    systemMsgs.add(msg);
                }
            }
        }
    }

    /**
     * Returns null for a null body or for a msg_type outside 1 to 5.
     */
    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body body) {
        SdkBaseSysMsg msg = null;
        if (body != null) {
            int msgType = body.msg_type;
            // type 1 is a share message, types 2-5 are payment messages
            if (msgType == 1) {
                msg = new SdkShareSysMsg();
                msg.msgType = SdkSysMsgType.type(msgType);
                msg.msgId = body.msg_id;
                msg.createTime = body.create_time;
                msg.hasRead = body.is_read == 1;
                msg.status = SdkSysMsgHandleStatus.status(body.status);
                addShareMsgBody(((SdkShareSysMsg) msg), body.msg_body);
            } else if (msgType == 2
                    || msgType == 3
                    || msgType == 4
                    || msgType == 5) {

                SdkPaySysMsg pay = new SdkPaySysMsg();
                pay.msgType = SdkSysMsgType.type(msgType);
                pay.msgId = body.msg_id;
                pay.createTime = body.create_time;
                pay.hasRead = body.is_read == 1;
                pay.status = SdkSysMsgHandleStatus.status(body.status);
                addPayMsgBody(pay, body.msg_body);
                msg = pay;
            }
        }
        return msg;
    }

    public List<SdkBaseSysMsg> messages() {
        return systemMsgs;
    }

    public static void addShareMsgBody(SdkShareSysMsg msg, JsonElement bodyJson) {
        // msg_body carries the share details as a JSON string, so it is read with getAsString and
        // parsed again into ShareMsgBody. If Json.toObject returns null, msg keeps only the common
        // fields set by the caller.
        GetSysMsgListResponseV5.ShareMsgBody shareMsgBody = Json.get().toObject(bodyJson.getAsString(), GetSysMsgListResponseV5.ShareMsgBody.class);
        if (shareMsgBody != null) {
            msg.deviceId = shareMsgBody.device_id;
            msg.deviceName = shareMsgBody.device_name;
            msg.senderId = shareMsgBody.sender_id;
            msg.senderName = shareMsgBody.sender_name;
            msg.receiverName = shareMsgBody.receiver_name;
            msg.shareType = ShareActionType.type(shareMsgBody.action);
        }
    }

    public static void addPayMsgBody(SdkPaySysMsg msg, JsonElement bodyJson) {
        // Uses the same two-step decode as the share body, this time into PayMsgBody. Field names
        // differ between the wire and SDK objects, for example plan_name becomes serviceName and
        // trial_duration becomes trailTimeSize.
        GetSysMsgListResponseV5.PayMsgBody payMsgBody = Json.get().toObject(bodyJson.getAsString(), GetSysMsgListResponseV5.PayMsgBody.class);
        if (payMsgBody != null) {
            msg.serviceName = payMsgBody.plan_name;
            msg.deviceName = payMsgBody.device_name;
            msg.trailTimeSize = payMsgBody.trial_duration;
            msg.trailTimeUnit = payMsgBody.trial_duration_unit;
            msg.payDay = payMsgBody.pay_day;
            msg.cardNumber = payMsgBody.card_number;
            msg.money = payMsgBody.money;
            msg.payMethod = payMsgBody.pay_method;
        }
    }
}
