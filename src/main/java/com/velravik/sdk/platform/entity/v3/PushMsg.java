/*
 * Carries one ordinary push notification from a device: the owning and reporting device IDs, title
 * and body, attachment and recording details, alarm data, reporter names, read state, status and
 * an optional share payload. compareTo orders messages by createTime alone, while equals and
 * hashCode rest on pushId alone. setDeviceId and setAlarmDeviceId share a fallback, so the
 * reporting device ID defaults to the owning one. On each call, getMessageBody decodes msgBody
 * into a LockMessage for lock state changes or returns an empty PushMsgBody otherwise. The inner
 * PushMsgShareSub holds the share payload.
 */
package com.velravik.sdk.platform.entity.v3;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

import java.io.Serializable;
import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * Struct PushMsg
 * 普通推送消息结构体，不包括特殊消息。
 */
public class PushMsg implements Serializable, Comparable {
    /**
     * Fixed at 1L, so serialized messages keep deserializing while the field layout stays
     * compatible; changing it makes older stored objects fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 消息所属设备ID
     */
    protected String deviceId;

    /**
     * 消息ID
     */
    protected String msgId;

    /**
     * 消息推送ID
     */
    protected String pushId;

    /**
     * 消息设备channel ID
     */
    protected int channel;

    /**
     * 消息上报设备ID
     */
    protected String alarmDeviceId;

    /**
     * push消息类型
     */
    protected PushMsgType msgType;

    /**
     * push title
     */
    protected String msgTitle;

    /**
     * push body
     */
    protected String msgBody;

    /**
     * 是否有附件
     */
    protected boolean hasAttachment;

    /**
     * 附件类型
     */
    protected String attType;

    /**
     * 附件路径url
     */
    protected String attPath;

    /**
     * 是否有录像
     */
    protected boolean hasRecord;

    /**
     * 录制开始时间
     */
    protected long recordStartTime;

    /**
     * 录制时长
     */
    protected long recordTimeLen;

    /**
     * 录制存储源
     */
    protected RecordStoreSite recordSite;

    /**
     * 录制存储地址
     */
    protected String recordPath;

    /**
     * 消息创建时间
     */
    protected long createTime;

    /**
     * 设备告警时间
     */
    protected long alarmTime;

    /**
     * 告警等级，告警类消息有效
     */
    protected AlarmLevel alarmLevel;

    /**
     * 是否已读
     */
    protected boolean isRead;

    /**
     * 举报人accName
     */
    protected String reporterName;

    /**
     * 举报人别名
     */
    protected String reporterLikeName;

    /**
     * 举报人备注
     */
    protected String reporterRemark;

    /**
     * 门铃按键事件
     */
    protected DoorbellAction bellAction;

    /**
     * 消息状态
     */
    protected MsgStatus msgStatus;

    /**
     * 消息push type
     */
    protected int pushStyle;

    /**
     * 消息share信息
     */
    protected PushMsgShareSub jsonMsg;

    /**
     * Returned exactly as set; this class never reads pushStyle itself and never ties it to
     * msgType.
     */
    public int getPushStyle() {
        return pushStyle;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    /**
     * Returns the jsonMsg field; nothing else in this class assigns it, so it is null until
     * setPushShareMsg is called.
     */
    public PushMsgShareSub getPushShareMsg() {
        return jsonMsg;
    }

    public void setPushShareMsg(PushMsgShareSub pushShareMsg) {
        this.jsonMsg = pushShareMsg;
    }

    @Override
    public int compareTo(@NonNull Object another) {
        // A null argument also fails instanceof, so null and any non-PushMsg both raise
        // InvalidParameterException, an unchecked exception, instead of returning a value.
        if (!(another instanceof PushMsg)) {
            throw new InvalidParameterException("need the PushMsg instance");
        }
        PushMsg msg = (PushMsg) another;
        // Sorts ascending by createTime using comparisons rather than subtraction, so the result
        // is always -1, 0 or 1 and cannot overflow: 1000 against 2000 gives -1, and 2000 against
        // 1000 gives 1. Messages with the same createTime give 0 even when their pushId differs.
        return this.createTime < msg.getCreateTime() ? -1 : (this.createTime == msg.getCreateTime() ? 0 : 1);
    }

    /**
     * 获取消息ID
     *
     * @return
     */
    public String getMsgId() {
        return this.msgId;
    }

    /**
     * 设置消息ID
     *
     * @param msgId
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * 获取消息推送ID
     *
     * @return
     */
    public String getPushId() {
        return this.pushId;
    }

    /*****
     * 设置消息推送ID
     *
     * @param pushId
     */
    public void setPushId(String pushId) {
        // pushId drives equals and hashCode, so changing it while the message sits in a HashSet or
        // serves as a HashMap key leaves it under its old hash, where lookups miss it.
        this.pushId = pushId;
    }

    /*****
     * 获取消息所属设备ID
     *
     * @return
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    /*****
     * 设置消息所属设备ID
     *
     * @param deviceId
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // Copies the device ID into alarmDeviceId only when that is null or empty, so an explicit
        // reporting ID survives: setAlarmDeviceId("A") followed by setDeviceId("D") keeps A, while
        // a fresh message given only setDeviceId("D") returns D from both getters.
        if (TextUtils.isEmpty(alarmDeviceId)) {
            alarmDeviceId = deviceId;
        }
    }

    /*****
     * 获取消息上报的设备channel
     *
     * @return
     */
    public int getChannel() {
        return this.channel;
    }

    /*****
     * 设置消息上报的设备channel
     *
     * @param channel
     */
    public void setChannel(int channel) {
        // Stored without any range check; it is 0 until set.
        this.channel = channel;
    }

    /**
     * 获取消息上报的设备ID
     *
     * @return
     */
    public String getAlarmDeviceId() {
        return this.alarmDeviceId;
    }

    /*****
     * 设置消息上报的设备ID
     *
     * @param deviceId
     */
    public void setAlarmDeviceId(String deviceId) {
        this.alarmDeviceId = deviceId;
        // Null or empty falls back to the current deviceId, which may itself still be null.
        // Calling setAlarmDeviceId("") before setDeviceId leaves null, and the later setDeviceId
        // then fills it, because its check also treats null as empty.
        if (TextUtils.isEmpty(deviceId)) {
            this.alarmDeviceId = this.deviceId;
        }
    }

    /*****
     * 获取推送消息类型
     *
     * @return
     */
    public PushMsgType getMsgType() {
        return this.msgType;
    }

    /**
     * 设置推送消息类型
     *
     * @param msgType
     */
    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    /**
     * 获取推送消息标题
     *
     * @return
     */
    public String getMsgTitle() {
        return this.msgTitle;
    }

    /**
     * 设置推送消息标题
     *
     * @param title
     */
    public void setMsgTitle(String title) {
        this.msgTitle = title;
    }

    /**
     * 获取推送消息内容
     *
     * @return
     */
    public String getMsgBody() {
        return this.msgBody;
    }

    /**
     * 设置推送消息内容
     *
     * @param body
     */
    public void setMsgBody(String body) {
        this.msgBody = body;
    }

    /**
     * 判断推送消息是否包含附件
     *
     * @return
     */
    public boolean isHasAttachment() {
        return this.hasAttachment;
    }

    /**
     * 设置推送消息是否包含附件
     *
     * @param hasAtt
     */
    public void setHasAttachment(boolean hasAtt) {
        this.hasAttachment = hasAtt;
    }

    /**
     * 获取推送消息的附件类型
     *
     * @return
     */
    public String getAttType() {
        return this.attType;
    }

    /**
     * 设置推送消息的附件类型
     *
     * @param attType
     */
    public void setAttType(String attType) {
        this.attType = attType;
    }


    /*****
     * 获取推送消息的附件存储路径
     *
     * @return
     */
    public String getAttPath() {
        return this.attPath;
    }

    /**
     * 设置推送消息的附件存储路径
     *
     * @param attPath
     */
    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    /*****
     * 判断推送消息是否包含录像
     *
     * @return
     */
    public boolean isHasRecord() {
        return this.hasRecord;
    }

    /*****
     * 设置推送消息是否包含录像
     *
     * @param hasRecord
     */
    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    /*****
     * 获取推送消息的录像开始时间
     *
     * @return
     */
    public long getRecordStartTime() {
        return this.recordStartTime;
    }

    /*****
     * 设置推送消息的录像开始时间
     *
     * @param time
     */
    public void setRecordStartTime(long time) {
        this.recordStartTime = time;
    }

    /*****
     * 获取推送消息的录像时间长度
     *
     * @return
     */
    public long getRecordTimeLen() {
        return this.recordTimeLen;
    }

    /*****
     * 设置推送消息的录像时间长度
     *
     * @param timeLen
     */
    public void setRecordTimeLen(long timeLen) {
        this.recordTimeLen = timeLen;
    }

    /*****
     * 获取推送消息的录像存储源
     *
     * @return
     */
    public RecordStoreSite getRecordSite() {
        return this.recordSite;
    }

    /*****
     * 设置推送消息的录像存储源
     *
     * @param site
     */
    public void setRecordSite(RecordStoreSite site) {
        this.recordSite = site;
    }

    /**
     * 获取推送消息的录像存储路径
     *
     * @return
     */
    public String getRecordPath() {
        return this.recordPath;
    }

    /*****
     * 设置推送消息的录像存储路径
     *
     * @param recordPath
     */
    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * 获取创建时间
     *
     * @return
     */
    public long getCreateTime() {
        return this.createTime;
    }

    /*****
     * 设置创建时间
     *
     * @param time
     */
    public void setCreateTime(long time) {
        // createTime is the only key compareTo uses, so it decides where this message sorts.
        this.createTime = time;
    }

    /*****
     * 获取告警时间
     *
     * @return
     */
    public long getAlarmTime() {
        return this.alarmTime;
    }

    /*****
     * 设置告警时间
     *
     * @param time
     */
    public void setAlarmTime(long time) {
        this.alarmTime = time;
    }

    /**
     * 获取消息告警等级，针对一般推送消息没有意义。
     *
     * @return
     */
    public AlarmLevel getAlarmLevel() {
        // Stays null unless setAlarmLevel is called.
        return this.alarmLevel;
    }

    /*****
     * 设置消息告警等级
     *
     * @param level
     */
    public void setAlarmLevel(AlarmLevel level) {
        this.alarmLevel = level;
    }

    /*****
     * 判断是否已读
     *
     * @return
     */
    public boolean isRead() {
        return this.isRead;
    }

    /*****
     * 设置是否已读
     *
     * @param isRead
     */
    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * 获取信息举报者accountID
     *
     * @return
     */
    public String getReporterAccName() {
        return this.reporterName;
    }

    /*****
     * 设置信息举报者accountID
     *
     * @param reporter
     */
    public void setReporterAcc(String reporter) {
        // Writes reporterName, which getReporterAccName returns; the setter and getter names
        // differ.
        this.reporterName = reporter;
    }

    /*****
     * 获取信息举报者昵称
     *
     * @return
     */
    public String getReporterAccLikeName() {
        return this.reporterLikeName;
    }

    /*****
     * 设置信息举报者昵称
     *
     * @param likeName
     */
    public void setReporterAccLikeName(String likeName) {
        this.reporterLikeName = likeName;
    }

    /*****
     * 获取信息举报者备注名
     *
     * @return
     */
    public String getReporterAccRemark() {
        return this.reporterRemark;
    }

    /**
     * 设置信息举报者备注名
     *
     * @param remark
     */
    public void setReporterAccRemark(String remark) {
        this.reporterRemark = remark;
    }

    /**
     * 获取门铃按键事件
     *
     * @return
     */
    public DoorbellAction getDoorBellAction() {
        return this.bellAction;
    }

    /*****
     * 设置门铃按键事件，-1 表示不设置
     *
     * @param bellAction
     */
    public void setDoorBellAction(int bellAction) {
        // -1 leaves any earlier bellAction untouched, so this setter cannot clear the field. Any
        // other int replaces it with whatever DoorbellAction.getDoorbellAction returns for that
        // code, and getDoorBellAction returns null if no such value was ever given.
        if (bellAction != -1) {
            this.bellAction = DoorbellAction.getDoorbellAction(bellAction);
        }
    }


    @Override
    public boolean equals(Object o) {
        boolean ret = false;

        // A null argument is never equal.
        if (o == null) {
            return ret;
        }

        // The same reference counts as equal even when pushId is null.
        if (o == this) {
            ret = true;
        } else if (o instanceof PushMsg) {
            PushMsg msg = (PushMsg) o;
            // Only a non-null, matching pushId makes two distinct messages equal. Every other
            // field, including msgId and createTime, is ignored, and two separate messages with
            // null pushIds are unequal.
            if (msg.getPushId() != null && msg.getPushId().equals(pushId)) {
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public int hashCode() {
        // Hashes pushId alone, with null as 0, which matches equals so that equal messages always
        // share a hash.
        return pushId == null ? 0 : pushId.hashCode();
    }

    public void setMsgStatus(MsgStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public MsgStatus getMsgStatus() {
        return msgStatus;
    }

    /**
     * 获取消息的结构体信息
     *
     * @return 消息结构体
     */
    public PushMsgBody getMessageBody() {
        PushMsgBody pushMsgBody;


        // Only messages whose msgType is LOCK_STATE_CHANGE are decoded; every other type takes the
        // else branch.
        if (this.msgType == PushMsgType.LOCK_STATE_CHANGE) {
            // 门锁消息
            pushMsgBody = new LockMessage();

            try {
                // Parses msgBody afresh on every call. getString and getInt throw JSONException
                // when user, status or open_type is missing or has the wrong type, while a missing
                // exception_type is passed to LockExceptionType.getLockState as 0.
                JSONObject msgBody = new JSONObject(this.msgBody);
                ((LockMessage) pushMsgBody).setUser(msgBody.getString("user"));
                ((LockMessage) pushMsgBody).setStatus(LockState.getLockState(msgBody.getInt("status")));
                ((LockMessage) pushMsgBody).setOpenType(LockOpenType.getLockOpenType(msgBody.getInt("open_type")));
                ((LockMessage) pushMsgBody).setException(LockExceptionType.getLockState(msgBody.has("exception_type") ? msgBody.getInt("exception_type") : 0));
            } catch (JSONException e) {
                // The exception is printed and swallowed, and the LockMessage is still returned
                // with whatever the setters filled before the failure: a body without open_type
                // yields user and status set but openType and exception null.
                e.printStackTrace();
            }
        } else {

            // Other types get an empty PushMsgBody, so callers must check for LockMessage before
            // casting.
            pushMsgBody = new PushMsgBody();
        }

        // A new object is built on each call; changing it does not write back to msgBody and does
        // not affect later calls.
        return pushMsgBody;
    }


    /**
     * As a non-static inner class, each instance holds a reference to a PushMsg and is created
     * through one, as in msg.new PushMsgShareSub(); serializing it also serializes that enclosing
     * message.
     */
    public class PushMsgShareSub implements Serializable {
        private static final long serialVersionUID = 1L;
        String msg_id;
        /**
         * A raw int that is not converted to PushMsgType or checked against it here.
         */
        int msg_type;
        /**
         * Kept as a string, unlike the long createTime of PushMsg; no parsing happens here.
         */
        String create_time;
        ShareMessage shareMsgEntity;
        String receiver_id;

        /**
         * 获取消息ID
         *
         * @return
         */
        public String getMsg_id() {
            return this.msg_id;
        }

        /**
         * 设置消息ID
         *
         * @param msgId
         */
        public void setMsg_id(String msgId) {
            this.msg_id = msgId;
        }

        /*****
         * 获取推送消息类型
         *
         * @return
         */
        public int getMsg_type() {
            return this.msg_type;
        }

        /**
         * 设置推送消息类型
         *
         * @param msgType
         */
        public void setMsg_type(int msgType) {
            this.msg_type = msgType;
        }

        /**
         * 获取创建时间
         *
         * @return
         */
        public String getCreate_time() {
            return this.create_time;
        }

        /*****
         * 设置创建时间
         *
         * @param time
         */
        public void setCreate_time(String time) {
            this.create_time = time;
        }

        /**
         * 获取接收者ID
         *
         * @return
         */
        public String getReceiver_id() {
            return this.receiver_id;
        }

        /*****
         * 设置接收者ID
         *
         * @param receiverid
         */
        public void setReceiver_id(String receiverid) {
            this.receiver_id = receiverid;
        }


        public ShareMessage getShareMsgEntity() {
            return shareMsgEntity;
        }

        public void setShareMsgEntity(ShareMessage shareMsgEntity) {
            this.shareMsgEntity = shareMsgEntity;
        }
    }
}
