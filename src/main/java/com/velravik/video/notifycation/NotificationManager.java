package com.velravik.video.notifycation;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.account.view.SplashActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.model.WarningMessageType;
import com.velravik.video.message.presenter.SystemMessagePresenterImpl;
import com.velravik.video.player.category.doorbell.DoorBellActivity;
import com.velravik.video.player.category.doorbell.DoorBellLockScreenActivity;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.sensor.view.SmokeSensorLockScreenActivity;
import com.velravik.video.util.ActivityStack;

public class NotificationManager {
    /**
     * Ids must stay distinct so one category never replaces another's notification.
     */
    private static final int NORMAL_PUSH_MSG_ID = 1001;//普通推送消息id
    private static final int SMOKE_PUSH_MSG_ID = 1002;//烟感推送消息id
    private static final int DOOR_PUSH_MSG_ID = 1003;//门磁推送消息id
    private static final int SYS_SHARE_MSG_ID = 1004;//分享系统消息id
    private static final int SYS_PAY_MSG_ID = 1005;//支付系统消息id

    private static volatile NotificationManager mInstance = null;

    private NotificationManager() {

    }

    /**
     * Double-checked locking; the volatile field keeps a partly built instance from being seen.
     */
    public static NotificationManager getInstance() {
        if (mInstance == null) {
            synchronized (NotificationManager.class) {
                if (mInstance == null) {
                    mInstance = new NotificationManager();
                }
            }
        }
        return mInstance;
    }

    public void notifyAlarmMsg(PushMsg msg) {
        showAlarmMsgNotification(msg);
    }

    public void notifySysMsg(SdkBaseSysMsg msg) {
        showSysMsgNotification(msg);
    }
    /**
     * 显示告警推送消息通知
     * @param msg 消息
     */
    public void showAlarmMsgNotification(PushMsg msg) {
        String closeAlarmDevice = GlobalPrefs.getPreferences(VelravikApplication.mContext).getCloseAlarmDeviceId();
        // Muted devices are matched by substring against the stored id string, so a partial id
        // match also mutes; doorbell pushes ignore the mute list.
        if (closeAlarmDevice.contains(msg.getAlarmDeviceId()) && !(msg.getMsgType()== PushMsgType.DOOR_BELL_PUSH)) {
           return;
        }

        // A status of 0 silences every alarm push, doorbell included, since this check comes after
        // the mute-list bypass.
        if (GlobalPrefs.getPreferences(VelravikApplication.mContext).getAlarmStatus() == 0)
            return;

        LogUtil.e("pushMsg", "pushMsg fwType = " + msg.getMsgType() + "; deviceId = " + msg.getAlarmDeviceId()
                + "; push_id = " + msg.getMsgId());
        //门铃来电
        if (msg.getMsgType() == PushMsgType.DOOR_BELL_PUSH) {
            // Skips the lock screen only when the doorbell page is already on top and was opened
            // with from == 2000.
            if (isDoorBellAccept()) {
                return;
            }
            Intent it = new Intent();
            it.putExtra("device_id", msg.getAlarmDeviceId());
            it.putExtra("msg_id", msg.getMsgId());
            it.setClass(VelravikApplication.get(),DoorBellLockScreenActivity.class);
            // NEW_TASK is needed to start an activity from the application context rather than
            // from an activity.
            it.addFlags(
                    // 在新任务中启动
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            // 清除该任务中已有的activity
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            VelravikApplication.get().startActivity(it);
            return;
        }
        //烟感
        if(msg.getMsgType() == PushMsgType.SMOKE_DETECTOR){
            Intent it = new Intent();
            it.putExtra("device_id", msg.getAlarmDeviceId());
            it.setClass(VelravikApplication.get(),SmokeSensorLockScreenActivity.class);
            it.addFlags(
                    // 在新任务中启动
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            // 清除该任务中已有的activity
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            VelravikApplication.get().startActivity(it);
        }

        //普通推送通知 显示状态栏通知
        android.support.v7.app.NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(VelravikApplication.get());
        builder.setAutoCancel(true);//点击后该通知自动消失
        // The title for lock events comes from the message text, but the ticker always uses this
        // resource string.
        int stringId = WarningMessageType.getWarningMessageType(msg).getRInt();
        if(msg.getMsgType() == PushMsgType.LOCK_STATE_CHANGE || msg.getMsgType() == PushMsgType.LOCK_ADD_USER){
            builder.setContentTitle(WarningMessage.getWarnMsgDesc(msg));
        }else{
            builder.setContentTitle(VelravikApplication.get().getString(stringId));
        }
        //内容 设备名称
        String contentText;
        // Text falls back from cached alias, to cached device id, to the stored likename, to the
        // id carried by the message.
        Device device = DeviceCache.getInstance().getDevice(msg.getAlarmDeviceId());
        if (device != null) {
            if (device.getAlias() != null) {
                contentText = device.getAlias();
            } else {
                contentText = device.getDeviceId();
            }
        } else {
            if(DeviceDao.getInstance().getDeviceById(msg.getAlarmDeviceId()) != null) {
                contentText = DeviceDao.getInstance().getDeviceById(msg.getAlarmDeviceId()).getLikename();
            }else{
                contentText = msg.getDeviceId();
            }
        }
        builder.setContentText(contentText);
        builder.setSmallIcon(WarningMessage.getWarnMsgIconId(msg));
        builder.setTicker(VelravikApplication.get().getString(stringId));
        Intent msgIntent = new Intent();
        // With no cached account name while the last login is still marked logged in, the tap goes
        // through the launcher splash screen instead of the in-app action.
        if (isAppBeKilled()) {
            msgIntent.setAction(Intent.ACTION_MAIN);
            msgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            msgIntent.setClass(VelravikApplication.get(), SplashActivity.class);
        } else {
            msgIntent.setAction("velravik.video.pushmsg");
            msgIntent.putExtra("DeviceId", msg.getAlarmDeviceId());
        }
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//点击时，跳转到最上层Activity
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so every alarm
        // notification carries the newest DeviceId extra.
        builder.setContentIntent(PendingIntent.getActivity(VelravikApplication.get(), 0, msgIntent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        android.app.NotificationManager nm = (android.app.NotificationManager) VelravikApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification nf = builder.build();
        nf.defaults = Notification.DEFAULT_ALL;
        // A notify with an id already shown replaces that notification, so only the latest one per
        // category is visible.
        int message_id = generatePushMsgNotifyId(msg.getMsgType());
        nm.notify(message_id, nf);

    }
    /**
     *显示系统消息通知
     */
    public void showSysMsgNotification(SdkBaseSysMsg msg) {
        //系统消息 显示状态栏通知
        android.support.v7.app.NotificationCompat.Builder builder = new android.support.v7.app.NotificationCompat.Builder(VelravikApplication.get());
        builder.setAutoCancel(true);//点击后该通知自动消失
        builder.setContentTitle(VelravikApplication.get().getString(R.string.msg_system_type));
        String content = SystemMessagePresenterImpl.messageContent(msg);
        builder.setSmallIcon(R.drawable.velravik_logo);
        builder.setContentText(content);
        builder.setTicker(content);
        Intent msgIntent = new Intent();
        // Same killed-app routing as the alarm path; system messages carry no extras.
        if (isAppBeKilled()) {
            msgIntent.setAction(Intent.ACTION_MAIN);
            msgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            msgIntent.setClass(VelravikApplication.get(), SplashActivity.class);
        } else {
            msgIntent.setAction("velravik.video.sysmsg");
        }
        msgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(PendingIntent.getActivity(VelravikApplication.get(), 0, msgIntent,
                PendingIntent.FLAG_UPDATE_CURRENT));
        android.app.NotificationManager nm = (android.app.NotificationManager) VelravikApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification nf = builder.build();
        nf.defaults = Notification.DEFAULT_ALL;
        // Only share and pay messages are posted; other system message types are built but never
        // shown.
        if(msg instanceof SdkShareSysMsg){
            nm.notify(SYS_SHARE_MSG_ID, nf);
        }else if(msg instanceof SdkPaySysMsg){
            nm.notify(SYS_PAY_MSG_ID, nf);
        }
    }
    /**
     * 清除所有通知Notifications
     */
    public void cancelAllNotifications() {
        android.app.NotificationManager nm = (android.app.NotificationManager) VelravikApplication.get().getSystemService(Context.NOTIFICATION_SERVICE);

        nm.cancelAll();
    }
    /**
     * APP是否被系统杀死
     */
    private boolean isAppBeKilled() {
        if(TextUtils.isEmpty(UserCache.getCache().getUser().getAccountName())
                && UserCache.getCache().getLastestLoginUser().isLogin()){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 根据不同的消息类型生成id
     */
    private  int generatePushMsgNotifyId(PushMsgType type){
        // Door open and close share one id, so a close event replaces the pending open notice.
        if (type == PushMsgType.SMOKE_DETECTOR) {
            return SMOKE_PUSH_MSG_ID;
        }
        if (type == PushMsgType.DOOR_MAGNETIC_OPEN || type == PushMsgType.DOOR_MAGNETIC_CLOSE){
            return DOOR_PUSH_MSG_ID;
        }

        return NORMAL_PUSH_MSG_ID;
    }
    /**
     * 门铃界面是否开启
     */
    private boolean isDoorBellAccept() {
        return ((BaseActivity) ActivityStack.getTop()).getClass().equals(DoorBellActivity.class)
                && DoorBellActivity.from == 2000;
    }
}
