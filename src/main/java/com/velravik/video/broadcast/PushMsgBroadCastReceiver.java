/*
 * Turns alarm and system push broadcasts into notifications, then announces that a new message has
 * arrived. onReceive reads the serialized message from EXTRA_MSG, casts it to the type that
 * belongs to the action, hands it to the notification manager and finally sends an INTENT_NEW_MSG
 * broadcast.
 */
package com.velravik.video.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.video.notifycation.NotificationManager;

/**
 * =====================================================================================
 * @Description: 接收推送消息的广播
 * =====================================================================================
 */

public class PushMsgBroadCastReceiver extends BroadcastReceiver {
    public static final String INTENT_ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG_2";
    public static final String EXTRA_MSG = "extra_msg";
    public static final String INTENT_ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2";

    public static final String INTENT_NEW_MSG = "INTENT_NEW_MSG";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())) {
                //收到告警消息
                PushMsg msg = null;
                // A missing extra, or one of the wrong type, leaves msg null because the cast
                // failure is swallowed, and the method then returns without notifying.
                try {
                    msg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
                } catch (Exception e) {
                }
                if (msg == null) {
                    return;
                }
                NotificationManager.getInstance().notifyAlarmMsg(msg);

            }else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())) {
                //收到系统消息
                SdkBaseSysMsg msg = null;
                try {
                    msg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
                } catch (Exception e) {
                }
                if (msg == null) {
                    return;
                }

                NotificationManager.getInstance().notifySysMsg(msg);
            }
            // Also reached for any other action, so an unrelated broadcast still announces a new
            // message. Only a null message returns early.
            notifyNewMsg(context);
        }
    }

    /**
     * description:发送有新消息的广播
     */
    private void notifyNewMsg(Context context) {
        // Implicit broadcast carrying only the action and no extras.
        Intent intent = new Intent();
        intent.setAction(INTENT_NEW_MSG);
        context.sendBroadcast(intent);
    }

}
