/*
 * Turns Firebase data messages that carry an alarm into a PushMsg and rebroadcasts it inside the
 * app, tagged with the FCM platform. Top-level fields come straight from the data map, while the
 * alert type and device id come from the JSON string in msg_body.
 */
package com.firebase.service;

import android.content.Intent;

import com.velravik.push.PushPlatform;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.GsonImpl;
import com.velravik.sdk.utils.LogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FirebaseMessageService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        if(data != null) {
            try {
                LogUtil.d("fb_msg","message:" + data);
                // A missing or non-numeric msg_type throws here, and the catch below drops the
                // message with only a log line.
                Integer msg_type = Integer.valueOf(data.get("msg_type"));
                // Types 2 and 3 are ignored, so no broadcast is sent for them.
                if(msg_type == 2 || msg_type == 3) {
                    return;
                }

                PushMsg msg = new PushMsg();
                msg.setPushId(data.get("receiver_id"));

                //msg_id
                msg.setMsgId(data.get("msg_id"));

                //msg_body
                String body_str = data.get("msg_body");
                msg.setMsgBody(body_str);

                //body json
                Map body = GsonImpl.get().toObject(body_str, Map.class);
                //alert_type
                int alert_type = (int)((double)(Double)body.get("alert_type"));
                // Gson reads JSON numbers into an untyped Map as Double, so an alert_type of 5
                // arrives as 5.0 and is cast back to int 5 before this lookup.
                msg.setMsgType(PushMsgType.getMsgType(alert_type));
                //alert_device_id
                msg.setAlarmDeviceId((String)body.get("alert_device_id"));
                msg.setDeviceId((String)body.get("alert_device_id"));
                //create_time
                msg.setCreateTime(Long.parseLong(data.get("create_time")));

                Intent it = new Intent("com.velravik.video.sdk.intent.ACTION_ALARM_MSG");
                // Setting the package limits delivery to receivers in this app.
                it.setPackage(getPackageName());
                it.putExtra("push_platform", PushPlatform.FCM);
                it.putExtra("extra_msg", msg);
                sendBroadcast(it);
            } catch(Exception e) {
                LogUtil.d("fb_msg","message: parse error!");
            }
        }
    }
}
