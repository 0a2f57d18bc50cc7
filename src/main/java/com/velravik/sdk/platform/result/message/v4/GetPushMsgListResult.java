/*
 * Turns a push message list response into PushMsg objects and drops messages the user should not
 * see. The owner of the first message's device is checked once, through the device cache and the
 * share permission helper. That result and a cutoff time are kept in fields and apply to every
 * later entry and to any later createBy call on the same object. For a device shared with the
 * user, messages created before the cutoff are skipped, and visitor messages are always dropped
 * after mapping.
 */
package com.velravik.sdk.platform.result.message.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.response.message.v4.GetPushMsgListResponse;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

public class GetPushMsgListResult extends PlatformApiResult<GetPushMsgListResponse> {
    private List<PushMsg> pushMsgs;

    public GetPushMsgListResult(GetPushMsgListResponse getPushMsgListResponseV4) {
        super(getPushMsgListResponseV4);
    }

    private int devOwner = 0; // 0 初始值， 1 自己的设备， 2别人分享给自己的设备
    private long filterTime = 0; // 告警推送过滤的时间

    @Override
    public void createBy(GetPushMsgListResponse response) {
        // A null body leaves pushMsgs null; an empty body yields an empty list.
        if (response.body != null) {
            List<GetPushMsgListResponse.Body> bodies = response.body;
            pushMsgs = new ArrayList<>();
            for (GetPushMsgListResponse.Body resInfo : bodies) {
                // 检查该消息是否需要过滤掉
                if (devOwner == 0){
                    // The lookup runs only while devOwner is 0, so the first entry's device
                    // decides ownership and cutoff for all entries, whatever their device_id.
                    Device dev = DeviceCache.getInstance().getDevice(resInfo.device_id);
                    boolean isMyDevice = DeviceHelper.isMyDevice(dev);
                    if(isMyDevice){
                        devOwner = 1;
                    }else{
                        devOwner = 2;

                        boolean givenAlarmPushPermission = DeviceSharePermissionHelper.isGivenAlarmPushPermission(dev);
                        if(givenAlarmPushPermission){ // 获得消息推送的权限
                            // With permission, the cutoff is the time returned for that
                            // permission. For example, a cutoff of 1000 skips a message created at
                            // 900 but keeps one created at 1000.
                            filterTime = DeviceSharePermissionHelper.getAlarmPushPermissionTime(dev);
                        }else{ // 没有获得权限 // 过滤掉当前的所有消息 即便又获得了消息
                            filterTime = System.currentTimeMillis() + 10; // +10 防止当前时间== msg的时间
                        }
                    }
                }

                // 检查这个推送是否需要过滤掉
                if(devOwner == 2 && filterTime > resInfo.create_time){
                    // Only shared devices (devOwner 2) skip here; every entry for the user's own
                    // device is mapped.
                    continue;
                }

                PushMsg info = new PushMsg();
                info.setAlarmLevel(AlarmLevel.getAlarmLevel(resInfo.alarm_level));
                info.setAlarmDeviceId(resInfo.alarm_raw_deviceid);
                info.setAlarmTime(resInfo.alarm_time);
                info.setAttPath(resInfo.att_path);
                info.setAttType(resInfo.att_type);
                info.setCreateTime(resInfo.create_time);
                info.setDeviceId(resInfo.device_id);
                info.setHasAttachment(resInfo.att_flag == 0 ? false : true);
                // record_flag and att_flag both map to true for any non-zero value.
                info.setHasRecord(resInfo.record_flag != 0);
                info.setMsgBody(resInfo.msg_body);
                info.setMsgTitle(resInfo.msg_title);
                info.setMsgId(String.valueOf(resInfo.msg_id));
                // state feeds both the door bell action here and the read flag below.
                info.setDoorBellAction(resInfo.state);
                info.setMsgType(PushMsgType.getMsgType(resInfo.msg_type));
                info.setPushId(resInfo.push_id);
                // Read state is taken from state, which the platform sets to 1 once the message is
                // marked read (PushSetRead); record_flag only says whether there is a recording.
                info.setRead(resInfo.state == 0 ? false : true);
                info.setReporterAcc(resInfo.reporter_name);
                info.setReporterAccLikeName(resInfo.reporter_like_name);
                info.setReporterAccRemark(resInfo.reporter_remark);
                info.setRecordPath(resInfo.save_path);
                info.setRecordSite(RecordStoreSite.getRecordStoreSite(resInfo.save_site));
                info.setRecordStartTime(resInfo.start_time);
                info.setRecordTimeLen(resInfo.time_len);
                info.setChannel(resInfo.chan_no);
                info.setMsgStatus(MsgStatus.getMsgStatus(resInfo.msg_status));

                // 在SDK层直接过滤访客消息
                if( info.getMsgType() != PushMsgType.VISITOR){
                    // A VISITOR message passes the time filter and is fully mapped, but it is
                    // never added, so it never reaches getMsgs.
                    pushMsgs.add(info);
                }

            }
        }
    }

    public List<PushMsg> getMsgs() {
        return pushMsgs;
    }
}
