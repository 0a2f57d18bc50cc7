/*
 * Maps a device message list response into PushMsg objects, one per body entry in response order,
 * which getMsgs returns. createBy copies each message field by field, using the same conversions
 * as the summary messages and adding the channel number from chan_no.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v3.GetDevMsgListResponseV3;

import java.util.ArrayList;
import java.util.List;

public class GetDevMsgListResultV3 extends PlatformApiResult<GetDevMsgListResponseV3> {

    private List<PushMsg> msgs;

    public GetDevMsgListResultV3(GetDevMsgListResponseV3 getPushMsgListResponseV3) {
        super(getPushMsgListResponseV3);
    }

    @Override
    public void createBy(GetDevMsgListResponseV3 response) {
        // A null body leaves msgs null; an empty body yields an empty list. Here no entry is
        // filtered out.
        if (response.body != null) {
            List<GetDevMsgListResponseV3.Body> bodies = response.body;
            msgs = new ArrayList<>();
            for (GetDevMsgListResponseV3.Body body : bodies) {
                PushMsg info = new PushMsg();
                // The numeric msg_id is stored as its string form, so 42 becomes "42".
                info.setMsgId(String.valueOf(body.msg_id));
                info.setPushId(body.push_id);
                info.setDeviceId(body.device_id);
                info.setReporterAcc(body.reporter_name);
                info.setReporterAccLikeName(body.reporter_like_name);
                info.setReporterAccRemark(body.reporter_remark);
                // state is stored unchanged as the door bell action value.
                info.setDoorBellAction(body.state);
                info.setMsgType(PushMsgType.getMsgType(body.msg_type));
                info.setMsgTitle(body.msg_title);
                info.setMsgBody(body.msg_body);
                // Any non-zero att_flag or record_flag counts as true, so only 0 means no
                // attachment or no recording.
                info.setHasAttachment(body.att_flag == 0 ? false : true);
                info.setAttType(body.att_type);
                info.setAttPath(body.att_path);
                info.setHasRecord(body.record_flag == 0 ? false : true);
                info.setRecordStartTime(body.start_time);
                info.setRecordTimeLen(body.time_len);
                // save_site, msg_type and alarm_level are turned into enum values by their lookup
                // methods instead of being kept as raw numbers.
                info.setRecordSite(RecordStoreSite.getRecordStoreSite(body.save_site));
                info.setRecordPath(body.save_path);
                info.setCreateTime(body.create_time);
                info.setAlarmTime(body.alarm_time);
                info.setAlarmLevel(AlarmLevel.getAlarmLevel(body.alarm_level));
                info.setAlarmDeviceId(body.alarm_raw_deviceid);
                info.setChannel(body.chan_no);
                msgs.add(info);
            }
        }
    }

    public List<PushMsg> getMsgs() {
        return msgs;
    }
}
