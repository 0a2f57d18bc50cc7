/*
 * Long-running service that owns the native push client's lifecycle and turns its callbacks into
 * local broadcasts. On creation it registers itself as the push listener and as a DNS callback,
 * then arms a 20-minute repeating alarm that simply restarts the service. Each start command, and
 * each DNS result carrying a video-policy entry, runs startPushService, which checks the native
 * client and starts it again through DanaPushManager.start under a partial wake lock when needed.
 * The native layer reports start success or failure, with failures retried up to five times. It
 * also delivers messages, which onReceive parses into alarm, system or transparent messages and
 * sends through LocalBroadcastManager. onDestroy undoes the alarm, the native client, the listener
 * and the DNS callback in turn.
 */
package com.velravik.sdk.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest.PushMsgTAG;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DanaPushService extends Service implements PushListener, DnsManager.DnsResultCallback {
    //保活定时闹钟请求的action
    public static final String ACTION_PUSH_CHECK = "com.velravik.video.sdk.intent.ACTION_PUSH_CHECK";
    /**
     * 20 × 60 × 1000 = 1,200,000 ms, so alarm-driven restarts of this service come twenty minutes
     * apart.
     */
    private static final long INTERVAL = 20 * 60 * 1000;
    /**
     * Static and volatile, so the retry count is shared across instances. onStart and onStop reset
     * it to zero, and onStartFailure increments it.
     */
    private static volatile int RETRY_START_TIMES = 0;

    private DanaPushManager mDanaPushManager;
    private DanaPermission mDanaPermission;

    private PowerManager.WakeLock wakeLock;

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager;

    public static void startService(Context context) {
        Intent it = new Intent(context, DanaPushService.class);
        context.startService(it);
    }

    public static void stopService(Context context) {
        Intent it = new Intent(context, DanaPushService.class);
        context.stopService(it);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preparePushManager();
        startCheckPushStateAlarm();
        LogUtil.d("DanaPushService", "onCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preparePushManager();
        startPushService();
        Log.e("DanaPushService", "onStartCommand，START_STICKY_COMPATIBILITY flags");
        return Service.START_STICKY_COMPATIBILITY;
    }

    /**
     * 如果推送需要初始化一些信息，则在这里调用；
     */
    private void preparePushManager() {
        // The guard lets this run from both onCreate and onStartCommand while registering the
        // listener and DNS callback only once per instance.
        if (mDanaPushManager == null) {
            mDanaPushManager = DanaPushManager.getInstance();
            mDanaPushManager.setPushListener(this); // 监听推送回调
            DnsManager.getInstance().addDnsResultCallback(this);
        }
    }

    private void dirtyWakeupPushService() {
        // The partial wake lock keeps the CPU running for the duration of DanaPushManager.start
        // and is released right after.
        acquireWakeLock();
        mDanaPushManager.start();
        releaseWakeLock();
    }

    private void startPushService() {
        startForeground(0, null);
        // If the client is running but checkStatus fails, it is stopped now and started again 2000
        // ms later on a Timer thread. If it is not running, it is started at once. If it is
        // running and healthy, nothing is restarted.
        if (mDanaPushManager.isPushServiceStarted()) {
            boolean ifStart = mDanaPushManager.checkStatus();
            if (!ifStart) {
                mDanaPushManager.stop();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dirtyWakeupPushService();
                    }
                }, 2000);
            }
        } else {
            dirtyWakeupPushService();
        }
        // Starting InnerService makes it call DanaPushManager.setForeground with the registered
        // keep-alive service and itself.
        this.startService(new Intent(this, InnerService.class));
        final boolean isSecondCancel = true;
        if (!isSecondCancel) {
            LogUtil.d("dog", "start cache report ...");
            final DbUtils db = DbUtils.create(this);
            try {
                List<PushMsgTAG> reportList = db.findAll(Selector.from(PushMsgTAG.class).where("reported", "=", "0"));
                if (reportList != null) {
                    /**
                     * 这一步是关键。
                     * 确保同步问题
                     */
                    final List<PushMsgTAG> pushMsgTAGs = Collections.synchronizedList(reportList);
                    new Timer().scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {

                            if (pushMsgTAGs.size() > 0)
                                reportPushReceived(pushMsgTAGs, db);
                            else {
                                cancel();
                                LogUtil.d("dog", "cache report completed");
                            }
                        }
                    }, 1000, 6000);
                }
            } catch (DbException e) {

                e.printStackTrace();
            }
        }
    }


    /**
     * Reports only the first tag in the list, with platform code 3. On success it removes that tag
     * and increments the reported count of the stored row that matches its msg_id and
     * received_platform. On error the tag stays at the head of the list and the error is only
     * logged, so repeating this call retries the same tag.
     */
    public void reportPushReceived(final List<PushMsgTAG> pushMsgTAGs, final DbUtils db) {

        LogUtil.d("dog", "reportPushReceived...");
        PushStatusService.getInstance().reportPushReceived(3, pushMsgTAGs.get(0)).subscribe(new Subscriber<ReportPushReceivedResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("dog", e.getMessage());
            }

            @Override
            public void onNext(ReportPushReceivedResult reportPushReceivedResult) {
                LogUtil.d("dog", "reportPushReceived success");
                // Removal happens only on success, so the list shrinks by one entry per successful
                // report, and remove(0) needs a non-empty list.
                PushMsgTAG msgTAG = pushMsgTAGs.remove(0);
                PushMsgTAG msg = null;
                try {
                    msg = db.findFirst(Selector.from(PushMsgTAG.class).where("msg_id", "=", msgTAG.getMsg_id()).and("received_platform", "=", msgTAG.getReceived_platform()));
                    if (msg != null) {
                        msg.setReported(msg.getReported() + 1);
                        db.update(msg);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }


            }
        });


    }


    /**
     * The intent carries no extra, so each alarm firing just delivers onStartCommand, which runs
     * startPushService again. Cancelling first replaces an alarm left by an earlier instance that
     * used the same PendingIntent.
     */
    private void startCheckPushStateAlarm() {
        Intent intent = new Intent(this, DanaPushService.class);
        pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }

    private void stopCheckPushStateAlarm() {
        // Nulling both fields after the cancel makes repeated calls do nothing.
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    /**
     * Synchronized because dirtyWakeupPushService can run on the calling thread or on a Timer
     * thread. A second acquire while the lock is held is skipped, so the first release drops the
     * lock for both callers and the later release does nothing.
     */
    private synchronized void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
        }
    }

    private synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the alarm, stops the native client, detaches the push listener and removes the
        // DNS callback, which undoes what onCreate and preparePushManager set up.
        stopCheckPushStateAlarm();
        DanaPushManager.getInstance().stop();
        DanaPushManager.getInstance().setPushListener(null);
        DnsManager.getInstance().removeDnsResultCallback(this);
        LogUtil.d("DanaPushService", "onDestroy");
    }

    @Override
    public void onStart() {
        LogUtil.d("PushManager", "onStart success");
        // Clearing the count on success gives a later run of failures the full five retries.
        RETRY_START_TIMES = 0;
    }


    @Override
    public void onStartFailure() {
        LogUtil.d("PushManager", "onStartFailure");
        // Retries while fewer than MAX_START_TIMES (5) retries have run: it sleeps 1000 ms on the
        // calling thread, runs startPushService again, then increments. For example, after five
        // failures with no onStart or onStop in between the count reaches 5, and a sixth failure
        // is only logged.
        if (RETRY_START_TIMES < MAX_START_TIMES) {
            SystemClock.sleep(1000);
            startPushService();
            RETRY_START_TIMES++;
        }
    }

    @Override
    public void onStop() {
        LogUtil.d("PushManager", "onStop");
        RETRY_START_TIMES = 0;
    }

    /**
     * This is the limit on consecutive start retries checked in onStartFailure.
     */
    private final int MAX_START_TIMES = 5;

    @Override
    public void onReceive(final DanaPush.PushMsgInfo msg) {

        LogUtil.d("PushManager", "onReceive");

        // msgType 2 carries a JSON system or transparent message, and 3 is dropped. Any other
        // value is treated as a device alarm and copied field by field from danaMsgBody into a
        // PushMsg.
        if (msg.msgType != 2 && msg.msgType != 3) {
            Log.e("PushMessage", "deviceId:" + msg.danaMsgBody.deviceId + ",pushId:" + msg.danaMsgBody.pushId + ",msgId:" + msg.msgId);
            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId(msg.danaMsgBody.pushId);
            pushMsg.setMsgId(msg.msgId);
            pushMsg.setDeviceId(msg.danaMsgBody.deviceId);
            pushMsg.setAttPath(msg.danaMsgBody.attPath);
            pushMsg.setAttType(msg.danaMsgBody.attType);
            // The alarm level and message type arrive as raw values and are converted through the
            // AlarmLevel and PushMsgType lookups.
            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msg.danaMsgBody.alarmLevel));
            pushMsg.setChannel(msg.danaMsgBody.channel);
            pushMsg.setCreateTime(msg.danaMsgBody.occurrenceTime);
            pushMsg.setRecordStartTime(msg.danaMsgBody.startTime);
            pushMsg.setMsgBody(msg.danaMsgBody.body);
            pushMsg.setMsgType(PushMsgType.getMsgType(msg.danaMsgBody.type));
            pushMsg.setAlarmDeviceId(msg.danaMsgBody.alarmRawDeviceId);

            handleReceivedPushMsg(pushMsg);

        } else if (msg.msgType == 2) {    // 系统消息及透传消息
            LogUtil.d("PushManager", "velravikService msgType = " + msg.msgType);
            // new String(byte[]) decodes the payload with the platform's default charset.
            String json = new String(msg.otherMsgBody.bytes);
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing msg_type gives -1, and the whole JSON is forwarded as a transparent
                // message. A value of 1 becomes a share message, and 2 through 5 become payment
                // messages. Any other value is dropped.
                int msgType = jsonObject.optInt("msg_type", -1);
                LogUtil.d("PushManager", "msgType msgType = " + msgType);
                if (msgType == -1) {
                    handleTransparentMsg(json);
                } else if (msgType == 1) {
                    SdkShareSysMsg msgBody = new SdkShareSysMsg();
                    // getJSONObject, getString, getLong and getInt throw JSONException on a
                    // missing key, which sends the raw JSON down the transparent path in the catch
                    // below.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("msg_body");
                    msgBody.msgId = jsonObject.getString("msg_id");
                    msgBody.createTime = jsonObject.getLong("create_time");
                    msgBody.msgType = SdkSysMsgType.type(msgType);
                    msgBody.status = SdkSysMsgHandleStatus.UNHANDLED;
                    msgBody.deviceId = jsonObject1.getString("device_id");
                    msgBody.deviceName = jsonObject1.getString("device_name");
                    msgBody.senderId = jsonObject1.getString("sender_id");
                    msgBody.senderName = jsonObject1.getString("sender_name");
                    msgBody.receiverName = jsonObject1.getString("receiver_name");
                    msgBody.shareType = ShareActionType.type(jsonObject1.getInt("action"));
                    handleReceivedSysMsg(msgBody);
                } else if (msgType == 2 || msgType == 3 || msgType == 4 || msgType == 5) {
                    // Payment types 2 to 5 share msg_id, create_time and plan_name, then add
                    // fields by type: 2 adds device, pay day and trial; 3 and 4 add the device
                    // name; 5 adds card number and money.
                    SdkPaySysMsg msgBody = new SdkPaySysMsg();
                    JSONObject jsonObject1 = jsonObject.getJSONObject("msg_body");
                    msgBody.msgId = jsonObject.getString("msg_id");
                    msgBody.createTime = jsonObject.getLong("create_time");
                    msgBody.msgType = SdkSysMsgType.type(msgType);
                    //服务计划名
                    msgBody.serviceName = jsonObject1.getString("plan_name");
                    if (msgType == 2) {
                        //设备名
                        msgBody.deviceName = jsonObject1.getString("device_name");
                        //服务开启日期
                        msgBody.payDay = jsonObject1.getString("pay_day");
                        //试用时长
                        msgBody.trailTimeSize = jsonObject1.getInt("trial_duration");
                        //试用时长单位
                        if (msgBody.trailTimeSize > 0) {
                            msgBody.trailTimeUnit = jsonObject1.getString("trial_duration_unit");
                        }
                    }
                    if (msgType == 3 || msgType == 4) {
                        msgBody.deviceName = jsonObject1.getString("device_name");
                    }
                    if (msgType == 5) {
                        //银行账号
                        msgBody.cardNumber = jsonObject1.getString("card_number");
                        //金额
                        msgBody.money = jsonObject1.getString("money");
                    }
                    handleReceivedSysMsg(msgBody);
                }
            } catch (JSONException e) {
                Log.d("PushManager", "JSONException : " + e.getMessage());
                handleTransparentMsg(json);
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean onCheckStatus(boolean statusCode) {
        // Passes the status back unchanged.
        return statusCode;
    }


    @Override
    public void onOtherLogin() {
        // A login elsewhere stops this service. Through onDestroy, that also stops the native
        // client and cancels the alarm.
        DanaPushService.this.stopSelf();
    }

    public void handleReceivedPushMsg(PushMsg pushMsg) {
        Intent intent = new Intent(DanaPushManager.ACTION_ALARM_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, pushMsg);
        // All three handlers broadcast only inside the app process, through the context held by
        // the Velravik builder, under the same EXTRA_MSG key.
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public void handleReceivedSysMsg(SdkBaseSysMsg sysMsg) {
        Intent intent = new Intent(DanaPushManager.ACTION_SYS_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, sysMsg);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    public void handleTransparentMsg(String transparentMsg) {
        Intent intent = new Intent(DanaPushManager.ACTION_TRANSPARENT_MSG);
        intent.putExtra(DanaPushManager.EXTRA_MSG, transparentMsg);
        Log.d("handleTransparentMsg", transparentMsg);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }

    @Override
    public void onResult(Map<String, String> result) {
        // Only a result with a video-policy entry triggers startPushService, where
        // DanaPushManager.start compares that policy with the stored one and restarts the native
        // client when they differ.
        if (result != null) {
            String videoPolicy = result.get("video-policy.ictun.com");
            if (videoPolicy != null) {
                startPushService();
            }
        }
    }

    /**
     * Started by startPushService. Each start command passes this service as innerService to
     * setForeground, which from SDK 18 puts it in the foreground with id 1 and then stops it.
     */
    public static class InnerService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // If no keep-alive service has been registered, setForeground returns at once and this
            // service is not stopped.
            DanaPushManager.getInstance().setForeground(DanaPushManager.getInstance().getKeepAliveService(), this);
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
