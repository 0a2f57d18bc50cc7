/*
 * Converts the device-message abstract response into three lists: each device's last message as a
 * PushMsg, that device's unread count and its device id. createBy walks the response bodies in
 * order and skips any body that needFilterLastMsg rejects. That check uses the cached Device and
 * its share alarm permission. The three lists are filled together, so index i in each refers to
 * the same device entry. When the response body is null, all three lists stay null.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.v5.message.GetDevMsgAbstractResponse;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 获取设备消息摘要v5 result
 */

public class GetDevMsgAbstractResult extends PlatformApiResult<GetDevMsgAbstractResponse> {

    private List<PushMsg> msgs;
    private List<Integer> unreadCountList;
    private List<String> deviceIdList;

    public GetDevMsgAbstractResult(GetDevMsgAbstractResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDevMsgAbstractResponse response) {
        if (response.body != null) {
            List<GetDevMsgAbstractResponse.Body> bodys = response.body;
            msgs = new ArrayList<>();
            unreadCountList = new ArrayList<>();
            deviceIdList = new ArrayList<>();
            for (GetDevMsgAbstractResponse.Body body : bodys) {
                // A kept entry is appended to all three lists in the same step, so a filtered body
                // leaves no gap in any of them.
                if (!needFilterLastMsg(body)) {
                    msgs.add(msgInfo2PushMsg(body.last_msg));
                    unreadCountList.add(body.unread_count);
                    deviceIdList.add(body.device_id);
                }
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
     * Maps one last-message record field by field onto a PushMsg. The numeric msg_id becomes a
     * string, and the attachment and record flags become booleans, where any non-zero value counts
     * as true, so 2 maps to true. Message type, storage site and alarm level go through their enum
     * lookups.
     */
    private PushMsg msgInfo2PushMsg(GetDevMsgAbstractResponse.MsgInfo info) {
        PushMsg msg = new PushMsg();
        msg.setMsgId(String.valueOf(info.msg_id));
        msg.setPushId(info.push_id);
        msg.setDeviceId(info.device_id);
        msg.setReporterAcc(info.reporter_name);
        msg.setReporterAccLikeName(info.reporter_like_name);
        msg.setReporterAccRemark(info.reporter_remark);
        msg.setDoorBellAction(info.state);
        msg.setMsgType(PushMsgType.getMsgType(info.msg_type));
        msg.setMsgTitle(info.msg_title);
        msg.setMsgBody(info.msg_body);
        msg.setHasAttachment(info.att_flag == 0 ? false : true);
        msg.setAttType(info.att_type);
        msg.setAttPath(info.att_path);
        msg.setHasRecord(info.record_flag == 0 ? false : true);
        msg.setRecordStartTime(info.start_time);
        msg.setRecordTimeLen(info.time_len);
        msg.setRecordSite(RecordStoreSite.getRecordStoreSite(info.save_site));
        msg.setRecordPath(info.save_path);
        msg.setCreateTime(info.create_time);
        msg.setAlarmTime(info.alarm_time);
        msg.setAlarmLevel(AlarmLevel.getAlarmLevel(info.alarm_level));
        msg.setAlarmDeviceId(info.alarm_raw_deviceid);
        return msg;
    }

    /**
     * 判断摘要消息是否需要filter掉
     * 需要：lastMsg 时间在卖权时间之前
     */
    private boolean needFilterLastMsg(GetDevMsgAbstractResponse.Body body) {
        // Defaults to filtering. The branches below clear it for a null body, for a device that
        // DeviceHelper.isMyDevice accepts, and for a shared device whose alarm permission covers
        // the message.
        boolean result = true;
        if (body != null) {
            String devId = body.device_id;
            Device device = DeviceCache.getInstance().getDevice(devId);
            // When isMyDevice is false, the message is kept only if alarm push permission was
            // given and the permission time is not later than last_msg.create_time. For example, a
            // permission time of 1000 keeps messages at 1000 or 1200 and drops one at 900.
            if (!DeviceHelper.isMyDevice(device)) {
                boolean shareAlarmPermission = DeviceSharePermissionHelper.isGivenAlarmPushPermission(device);
                //消息的时间，如果早于分享者卖权时间，则过滤
                if (shareAlarmPermission &&
                        DeviceSharePermissionHelper.getAlarmPushPermissionTime(device) <= body.last_msg.create_time) {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
}
