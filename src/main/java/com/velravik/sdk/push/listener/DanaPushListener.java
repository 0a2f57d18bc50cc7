/*
 * Converts native push messages into PushMsg objects for subclasses. The inherited
 * onReceive(PushMsgInfo) drops messages whose msgType is 2 or 3. For every other message it copies
 * the danaMsgBody fields into a new PushMsg and passes it to the abstract onReceive(PushMsg). The
 * lifecycle callbacks do nothing and onCheckStatus returns its input. onOtherLogin from
 * PushListener is not implemented here, so a concrete subclass must supply both it and
 * onReceive(PushMsg).
 */
package com.velravik.sdk.push.listener;

import android.util.Log;

import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.jni.DanaPush;

/**
 *
 * @Description: 私有push接口
 */
public abstract class DanaPushListener implements PushListener {

    public abstract void onReceive(PushMsg message);

    public void onReceive(DanaPush.PushMsgInfo message) {
        // Messages of type 2 or 3 are ignored. Any other type needs a non-null danaMsgBody,
        // because it is read without a check.
        if (message.msgType != 2 && message.msgType != 3) {
            Log.e("danaPush", "msgType = " + PushMsgType.getMsgType(message.danaMsgBody.type)
                    + "; devId = " + message.danaMsgBody.deviceId);
            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId(message.danaMsgBody.pushId);
            pushMsg.setDeviceId(message.danaMsgBody.deviceId);
            pushMsg.setAttPath(message.danaMsgBody.attPath);
            pushMsg.setAttType(message.danaMsgBody.attType);
            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(message.danaMsgBody.alarmLevel));
            pushMsg.setChannel(message.danaMsgBody.channel);
            pushMsg.setCreateTime(message.danaMsgBody.occurrenceTime);
            pushMsg.setRecordStartTime(message.danaMsgBody.startTime);
            pushMsg.setMsgBody(message.danaMsgBody.body);
            pushMsg.setMsgType(PushMsgType.getMsgType(message.danaMsgBody.type));
            pushMsg.setAlarmDeviceId(message.danaMsgBody.alarmRawDeviceId);
            onReceive(pushMsg);

        }
    }

    public boolean onCheckStatus(boolean status) {
        return status;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onStartFailure() {

    }

}
