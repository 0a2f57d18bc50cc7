/*
 * Starts the app's push channels and forwards what they deliver. installPush registers one static
 * PushMsgRelay before it asks PushStatusService which platforms to use, and then starts
 * DanaPushService or reports the FCM token for each platform the answer names. The relay listens
 * on LocalBroadcastManager and on the application context with the same filter. Every message
 * passes through firstTime, whose static id set is shared by both registrations. A receipt goes to
 * the platform and the message is rebroadcast to the app's own "_2" action only the first time its
 * id is seen.
 */
package com.velravik.push.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velravik.push.PushPlatform;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.push.DanaPushManager;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Push set-up: asks the platform which push channels to use, starts them, reports the FCM
 * token, and relays the received messages (DanaPushService local broadcasts, FirebaseMessageService
 * broadcasts) to the app's "_2" actions once each, with a receipt to the platform.
 */
public class PushUtils {
    private static final String TAG = "PushUtils";
    private static final String ACTION_ALARM_MSG_2 = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2";
    private static final String ACTION_SYS_MSG_2 = "com.velravik.video.sdk.intent.ACTION_SYS_MSG_2";
    private static final String EXTRA_PUSH_PLATFORM = "push_platform";
    private static final String FCM_META_KEY = "FCM001";
    /**
     * Sets the size of the de-duplication window: the 65th distinct id evicts the oldest one, so a
     * copy that arrives after 64 newer ids is relayed again.
     */
    private static final int MAX_RECENT_MSG = 64;

    /**
     * Keeps insertion order, so its iterator's first element is always the oldest id; it is
     * touched only inside the synchronized firstTime.
     */
    private static final LinkedHashSet<String> sRecentMsgIds = new LinkedHashSet<String>();
    /**
     * Set once by registerRelay and never cleared, so later installPush calls add no further
     * receivers.
     */
    private static PushMsgRelay sRelay;

    /**
     * The SDK's own push always; FCM when Google Play services are there.
     */
    public static List<Integer> getSupportedPlatform(Context context, boolean googleServiceAvailable) {
        // DANA always comes first, then FCM only when the caller says Google Play services are
        // present.
        List<Integer> platforms = new ArrayList<Integer>();
        platforms.add(PushPlatform.DANA.value());
        if (googleServiceAvailable) {
            platforms.add(PushPlatform.FCM.value());
        }
        return platforms;
    }

    /**
     * @param location "lat,lng" of the phone, may be empty
     */
    public static void installPush(Context context, String location, boolean googleServiceAvailable) {
        // Both the registered receiver and the asynchronous callback keep this context, so it is
        // the application context and not the one passed in.
        final Context appContext = context.getApplicationContext();
        // Registering before the platform answers means that a channel started in the callback
        // already finds a receiver.
        registerRelay(appContext);
        // The answer arrives asynchronously, so installPush returns before any channel is started;
        // a failure is only logged and nothing is retried.
        PushStatusService.getInstance()
                .selectPushPlatform(1, Build.MANUFACTURER, location, getSupportedPlatform(appContext, googleServiceAvailable))
                .subscribe(new Action1<SelectPushPlatformResult>() {
                    @Override
                    public void call(SelectPushPlatformResult result) {
                        int[] platforms = result.getPlatform();
                        // A null list starts nothing, although the relay stays registered.
                        if (platforms == null) {
                            return;
                        }
                        // Values other than DANA and FCM are skipped; a value listed twice starts
                        // the service or reports the token twice.
                        for (int platform : platforms) {
                            if (platform == PushPlatform.DANA.value()) {
                                startDanaPush(appContext);
                            } else if (platform == PushPlatform.FCM.value()) {
                                reportFcmToken();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d(TAG, "selectPushPlatform failed: " + throwable);
                    }
                });
    }

    /**
     * Reports one push registration (e.g. "FCM001" and the FCM token); an empty token is not sent.
     */
    public static void reportPushMetaData(String key, String token) {
        // TextUtils.isEmpty covers both null and "", so a token fetch that failed or is not ready
        // sends no request.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The payload is a list holding one single-entry map, for example [{"FCM001": token}].
        Map<String, String> metaData = new HashMap<String, String>();
        metaData.put(key, token);
        List<Map<String, String>> metaDataList = new ArrayList<Map<String, String>>();
        metaDataList.add(metaData);
        PushStatusService.getInstance().reportPushMetaData(2, metaDataList)
                .subscribe(new Action1<ReportPushMetaDataResult>() {
                    @Override
                    public void call(ReportPushMetaDataResult result) {
                        LogUtil.d(TAG, "reportPushMetaData ok");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d(TAG, "reportPushMetaData failed: " + throwable);
                    }
                });
    }

    private static void startDanaPush(Context context) {
        try {
            DanaPushService.startService(context);
        } catch (IllegalStateException e) {
            // Android 8+ refuses service starts while the app is in the background.
            LogUtil.d(TAG, "start push service refused: " + e);
        }
    }

    /**
     * FirebaseInstanceId.getToken returns null until a token has been generated, and an exception
     * also leaves null here; reportPushMetaData drops both cases.
     */
    private static void reportFcmToken() {
        String token = null;
        try {
            token = FirebaseInstanceId.getInstance().getToken();
        } catch (Exception e) {
            LogUtil.d(TAG, "no FCM token: " + e);
        }
        reportPushMetaData(FCM_META_KEY, token);
    }

    /**
     * Synchronized so that concurrent installPush calls cannot both see null and register twice.
     */
    private static synchronized void registerRelay(Context context) {
        if (sRelay != null) {
            return;
        }
        sRelay = new PushMsgRelay();
        IntentFilter filter = new IntentFilter(DanaPushManager.ACTION_ALARM_MSG);
        filter.addAction(DanaPushManager.ACTION_SYS_MSG);
        // DanaPushService sends locally, FirebaseMessageService to this package.
        LocalBroadcastManager.getInstance(context).registerReceiver(sRelay, filter);
        // From API 33 the flag keeps the receiver from being reached by other apps. Below that, a
        // sender must hold the package-scoped PUSH_MSG permission. Because the relay is also
        // registered locally, a message sent both ways reaches onReceive twice, and firstTime
        // drops the second copy.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(sRelay, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(sRelay, filter, context.getPackageName() + ".permission.PUSH_MSG", null);
        }
    }

    /**
     * True the first time a message id is seen; a message sent on two channels is shown once.
     */
    private static synchronized boolean firstTime(String msgId) {
        // A null id cannot be matched, so such a message is always relayed and reported.
        if (msgId == null) {
            return true;
        }
        // add returns false for an id already present and does not move it, so ids are evicted in
        // the order they were first seen.
        if (!sRecentMsgIds.add(msgId)) {
            return false;
        }
        // The size is checked after the add: with 64 ids stored, a new one makes 65, and removing
        // the first element brings the set back to 64.
        if (sRecentMsgIds.size() > MAX_RECENT_MSG) {
            Iterator<String> it = sRecentMsgIds.iterator();
            it.next();
            it.remove();
        }
        return true;
    }

    /**
     * The user id is read from UserCache when the receipt is sent, so the current user must be
     * loaded by then. The result of a successful call is ignored and a failure is only logged.
     */
    private static void reportReceived(String msgId, int platform, String deviceId) {
        ReportPushReceivedRequest.PushMsgTAG tag = new ReportPushReceivedRequest.PushMsgTAG(msgId,
                UserCache.getCache().getUser().getUserId(), DanaPermission.getInstance().getAppType(), platform, deviceId);
        PushStatusService.getInstance().reportPushReceived(3, tag)
                .subscribe(new Action1<ReportPushReceivedResult>() {
                    @Override
                    public void call(ReportPushReceivedResult result) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d(TAG, "reportPushReceived failed: " + throwable);
                    }
                });
    }

    private static class PushMsgRelay extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // msg may be null or of another type; it then matches neither branch below and nothing
            // is relayed.
            Serializable msg = intent.getSerializableExtra(DanaPushManager.EXTRA_MSG);
            Object platformExtra = intent.getSerializableExtra(EXTRA_PUSH_PLATFORM);
            // An intent without a PushPlatform extra is counted as DANA.
            int platform = platformExtra instanceof PushPlatform
                    ? ((PushPlatform) platformExtra).value() : PushPlatform.DANA.value();
            String action;
            // Both the action and the payload's type must match; an alarm action carrying a system
            // message is dropped.
            if (DanaPushManager.ACTION_ALARM_MSG.equals(intent.getAction()) && msg instanceof PushMsg) {
                PushMsg pushMsg = (PushMsg) msg;
                if (!firstTime(pushMsg.getMsgId())) {
                    return;
                }
                // The receipt is sent only for a first sighting and before the rebroadcast.
                reportReceived(pushMsg.getMsgId(), platform, pushMsg.getDeviceId());
                action = ACTION_ALARM_MSG_2;
            } else if (DanaPushManager.ACTION_SYS_MSG.equals(intent.getAction()) && msg instanceof SdkBaseSysMsg) {
                SdkBaseSysMsg sysMsg = (SdkBaseSysMsg) msg;
                if (!firstTime(sysMsg.msgId)) {
                    return;
                }
                // System messages are reported without a device id.
                reportReceived(sysMsg.msgId, platform, null);
                action = ACTION_SYS_MSG_2;
            } else {
                return;
            }
            Intent relay = new Intent(action);
            // setPackage limits delivery of the rebroadcast to receivers in this app.
            relay.setPackage(context.getPackageName());
            // The same object goes out under the same extra key, so consumers read it as they
            // would on the original action.
            relay.putExtra(DanaPushManager.EXTRA_MSG, msg);
            context.sendBroadcast(relay);
        }
    }
}
