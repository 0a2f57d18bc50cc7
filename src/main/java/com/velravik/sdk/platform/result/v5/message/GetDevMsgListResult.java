/*
 * Converts a device-message list response into PushMsg objects, one per response body in the same
 * order, with no filtering. The field mapping matches the last-message mapping in the abstract
 * result and also copies the channel number. A null response body leaves the list null, while an
 * empty body gives an empty list.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 获取设备消息列表返回结果
 */

public class GetDevMsgListResult extends PlatformApiResult<GetDevMsgListResponse> {

    private List<PushMsg> msgs;

    public GetDevMsgListResult(GetDevMsgListResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDevMsgListResponse response) {
        if (response.body != null) {
            List<GetDevMsgListResponse.Body> bodys = response.body;
            msgs = new ArrayList<>();
            for (GetDevMsgListResponse.Body body : bodys) {
                PushMsg pushMsg = new PushMsg();
                // msg_id arrives as a number and is stored as its decimal string.
                pushMsg.setMsgId(String.valueOf(body.msg_id));
                pushMsg.setPushId(body.push_id);
                pushMsg.setDeviceId(body.device_id);
                pushMsg.setReporterAcc(body.reporter_name);
                pushMsg.setReporterAccLikeName(body.reporter_like_name);
                pushMsg.setReporterAccRemark(body.reporter_remark);
                pushMsg.setDoorBellAction(body.state);
                // Message type, storage site and alarm level are looked up from raw codes through
                // their enum helpers rather than copied.
                pushMsg.setMsgType(PushMsgType.getMsgType(body.msg_type));
                pushMsg.setMsgTitle(body.msg_title);
                pushMsg.setMsgBody(body.msg_body);
                // Any non-zero flag counts as true, so 1 or 2 both mark an attachment; the record
                // flag below follows the same rule.
                pushMsg.setHasAttachment(body.att_flag == 0 ? false : true);
                pushMsg.setAttType(body.att_type);
                pushMsg.setAttPath(body.att_path);
                pushMsg.setHasRecord(body.record_flag == 0 ? false : true);
                pushMsg.setRecordStartTime(body.start_time);
                pushMsg.setRecordTimeLen(body.time_len);
                pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(body.save_site));
                pushMsg.setRecordPath(body.save_path);
                pushMsg.setCreateTime(body.create_time);
                pushMsg.setAlarmTime(body.alarm_time);
                pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(body.alarm_level));
                pushMsg.setAlarmDeviceId(body.alarm_raw_deviceid);
                // The abstract-result mapping does not set the channel; only this list mapping
                // copies chan_no.
                pushMsg.setChannel(body.chan_no);
                msgs.add(pushMsg);
            }
        }
    }

    public List<PushMsg> getMsgs() {
        return msgs;
    }
}
