/*
 * Splits a device message summary response into three parallel lists: for each body entry, its
 * last message mapped to a PushMsg, its unread count and its device id. Index i in all three lists
 * describes the same entry, so callers must read them together by position. The constructor runs
 * createBy itself right after the base constructor, and msgInfo2PushMsg copies each last message
 * field by field.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgAbstractResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgAbstractResult extends PlatformApiResult<GetDevMsgAbstractResponse> {

    private List<PushMsg> msgs;
    private List<Integer> unreadCountList;
    private List<String> deviceIdList;

    public GetDevMsgAbstractResult(GetDevMsgAbstractResponse getDevMsgAbstractResponse) {
        super(getDevMsgAbstractResponse);
        createBy(getDevMsgAbstractResponse);
    }

    @Override
    public void createBy(GetDevMsgAbstractResponse response) {
        // With a null body all three lists remain null; otherwise all three are created together
        // and grow in step, one element per entry.
        if (response.body != null) {
            msgs = new ArrayList<>();
            unreadCountList = new ArrayList<>();
            deviceIdList = new ArrayList<>();

            List<GetDevMsgAbstractResponse.Body> bodies = response.body;
            for (GetDevMsgAbstractResponse.Body body : bodies) {
                // msgInfo2PushMsg reads fields of body.last_msg directly, so each entry needs a
                // last message.
                msgs.add(msgInfo2PushMsg(body.last_msg));
                unreadCountList.add(body.unread_count);
                deviceIdList.add(body.device_id);
            }
        }
    }

    public List<PushMsg> getPushMsgAbstractList() {
        return msgs;
    }

    public List<Integer> getUnreadCountList() {
        return unreadCountList;
    }

    public List<String> getDeviceIdList() {
        return deviceIdList;
    }

    /**
     * Copies each message field onto a new PushMsg. msg_id becomes a string, and att_flag and
     * record_flag become booleans that are false only for 0, so 1 or 2 give true. msg_type,
     * save_site and alarm_level go through their enum lookup methods.
     */
    private PushMsg msgInfo2PushMsg(GetDevMsgAbstractResponse.MsgInfo msgInfo){
        PushMsg pushMsg = new PushMsg();
        pushMsg.setMsgId(String.valueOf(msgInfo.msg_id));
        pushMsg.setPushId(msgInfo.push_id);
        pushMsg.setDeviceId(msgInfo.device_id);
        pushMsg.setReporterAcc(msgInfo.reporter_name);
        pushMsg.setReporterAccLikeName(msgInfo.reporter_like_name);
        pushMsg.setReporterAccRemark(msgInfo.reporter_remark);
        pushMsg.setDoorBellAction(msgInfo.state);
        pushMsg.setMsgType(PushMsgType.getMsgType(msgInfo.msg_type));
        pushMsg.setMsgTitle(msgInfo.msg_title);
        pushMsg.setMsgBody(msgInfo.msg_body);
        pushMsg.setHasAttachment(msgInfo.att_flag == 0 ? false : true);
        pushMsg.setAttType(msgInfo.att_type);
        pushMsg.setAttPath(msgInfo.att_path);
        pushMsg.setHasRecord(msgInfo.record_flag == 0 ? false : true);
        pushMsg.setRecordStartTime(msgInfo.start_time);
        pushMsg.setRecordTimeLen(msgInfo.time_len);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(msgInfo.save_site));
        pushMsg.setRecordPath(msgInfo.save_path);
        pushMsg.setCreateTime(msgInfo.create_time);
        pushMsg.setAlarmTime(msgInfo.alarm_time);
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msgInfo.alarm_level));
        pushMsg.setAlarmDeviceId(msgInfo.alarm_raw_deviceid);
        return pushMsg;
    }


}
