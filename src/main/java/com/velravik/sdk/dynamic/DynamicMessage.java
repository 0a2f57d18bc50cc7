/*
 * Holds one detailed device message and converts it into the platform's PushMsg entity.
 * castToPushMsg copies fields one by one into a fresh PushMsg, converting the numeric id to text
 * and looking up the numeric type and storage site through their lookup methods.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class DynamicMessage {

    public int msgId;//消息ID
    public String pushId;//推送ID
    public String deviceId;//设备ID
    public String reporterName; //上报者帐号
    public String reporterLikeName; //上报者帐号别名
    public String reporterRemark; //上报者帐号备注
    public int state;//状态 3:按铃（可接听）2 按铃（不可接听）1：拒绝接听 0：接听
    public int msgType;//消息类型
    public String msgTitle; //消息标题
    public String msgBody;//消息体内容
    public boolean hasAtt;//是否有附件
    public String attType;//附件类型
    public String attPath;//附件存储位置
    public boolean hasRecord;//是否有录播
    public long startTime;//开始时间毫秒时间戳
    public long timeLen;//偏移
    public int saveSite;//存储位置
    public String savePath;
    public long createTime;//创建时间
    public long alarmTime;//告警时间,毫秒时间戳
    public int alarmLevel;//告警级别
    public String alarmRawDeviceId;//告警原始设备的deviceId
    public int chanNo;//通道号

    public PushMsg castToPushMsg() {
        PushMsg msg = new PushMsg();
        // msgId is an int here, but PushMsg takes it as text, so it is converted with
        // String.valueOf.
        msg.setMsgId(String.valueOf(msgId));
        msg.setPushId(pushId);
        msg.setDeviceId(deviceId);
        msg.setReporterAcc(reporterName);
        msg.setReporterAccLikeName(reporterLikeName);
        msg.setReporterAccRemark(reporterRemark);
        // The numeric state is passed through unchanged as the door bell action, keeping the 0 to
        // 3 codes listed above.
        msg.setDoorBellAction(state);
        // The raw int code goes through PushMsgType.getMsgType, so the result for an unlisted code
        // is whatever that lookup returns.
        msg.setMsgType(PushMsgType.getMsgType(msgType));
        msg.setMsgTitle(msgTitle);
        msg.setMsgBody(msgBody);
        msg.setHasAttachment(hasAtt);
        msg.setAttType(attType);
        msg.setAttPath(attPath);
        // startTime and timeLen become the record start and length on the target.
        msg.setRecordStartTime(startTime);
        msg.setRecordTimeLen(timeLen);
        // The stored int is mapped through RecordStoreSite.getRecordStoreSite in the same way as
        // the message type.
        msg.setRecordSite(RecordStoreSite.getRecordStoreSite(saveSite));
        msg.setRecordPath(savePath);
        msg.setCreateTime(createTime);
        msg.setAlarmTime(alarmTime);
        msg.setAlarmDeviceId(alarmRawDeviceId);
        msg.setChannel(chanNo);
        return msg;
    }

}
