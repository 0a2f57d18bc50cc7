/*
 * Lazily created singleton that drives the native push client in DanaPush. It decides whether the
 * client must be restarted by comparing the account and video policy it last handed over with the
 * latest logged-in user in UserCache and the current DNS result. start either restarts with fresh
 * arguments, starts when the client is not yet running, or does nothing. The stored user id, token
 * and policy change only in resetArgs, so they hold what was last passed to the native side. It
 * also keeps a keep-alive Service reference and can move that service and an inner one into the
 * foreground.
 */
package com.velravik.sdk.push;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.listener.PushListener;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.DanaPush;

import java.util.Map;

/**
 * 注意:
 * sdk内部使用, 不需要sdk内部业务模块开发者使用
 */
public class DanaPushManager {

    /**
     * These are the local broadcast actions and the extra key that DanaPushService uses to hand
     * alarm, system and transparent messages to the rest of the app.
     */
    public static final String ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";
    public static final String ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";
    public static final String ACTION_TRANSPARENT_MSG = "com.velravik.video.sdk.intent.ACTION_TRANSPARENT_MSG";
    public static final String EXTRA_MSG = "extra_msg";

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * object to other threads.
     */
    private static volatile DanaPushManager instance;

    private String mAccount;
    /**
     * These start out null, so the first checkArgsEquals call returns false for any logged-in
     * user, which forces an initial resetArgs.
     */
    private String mUserId;
    private String mUserToken;
    private String mVideoPolicy;
    private Service pushService;


    private DanaPushManager() {
    }

    public static DanaPushManager getInstance() {
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }
        return instance;
    }


    public void setPushListener(PushListener listener) {
        // The listener goes straight to the native layer; DanaPushService.onDestroy passes null
        // here.
        DanaPush.setPushListener(listener);
    }


    public void start() {
        // There are three outcomes. If the arguments changed, the client is stopped if it is
        // running, then re-registered and started with new arguments. If they are unchanged and
        // the client is not running, it is registered and started. If they are unchanged and it is
        // running, nothing happens.
        boolean argEquals = checkArgsEquals();
        if (!argEquals) {
            // 参数变化时, 先停止服务再用新参数启动
            if (isPushServiceStarted()){
                // The running client is stopped before resetArgs pushes the new account and policy
                // values, and only then is it registered and started again.
                DanaPush.stop();
            }
            resetArgs();
            // The app type and API type come from DanaPermission and are registered again before
            // every start.
            registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
            DanaPush.start();
        }else {
            // 参数未变化时, 服务未启动才启动
            if (!isPushServiceStarted()){
                registerTerminal(DanaPermission.getInstance().getAppType(), DanaPermission.getInstance().getApiType());
                DanaPush.start();
            }
        }
    }

    public void stop() {
        DanaPush.stop();
        LogUtil.d("PushManager", "push stop");
    }

    public boolean registerTerminal(int appType, int apiType) {
        return DanaPush.registerTerminal(appType, apiType);
    }

    public boolean isPushServiceStarted() {
        boolean ret = DanaPush.isPushServiceStarted();
        LogUtil.d("PushManager", "isPushServiceStarted ret = " + ret);
        return ret;
    }

    public boolean checkStatus() {
        boolean checkStatus = DanaPush.checkStatus();
        LogUtil.d("PushManager", "checkStatus ret = " + checkStatus);
        return checkStatus;
    }

    /**
     * Returns false when the logged-in user's id or token differs from the stored ones, or when
     * the DNS result holds a video-policy entry that differs from the stored policy. A missing or
     * logged-out user, a null DNS map, or a missing entry each count as equal.
     */
    private boolean checkArgsEquals() {
        //从缓存中获取用户最新登录的用户是否与推送服务使用的userId和token相等
        User lastestLoginUser = UserCache.getCache().getLastestLoginUser();
        if (lastestLoginUser != null && lastestLoginUser.isLogin()) {
            String userId = lastestLoginUser.getUserId();

            String userToken = lastestLoginUser.getToken();
            // A logged-in user must carry a non-null id and token because both are dereferenced.
            // Stored values that are still null simply compare unequal.
            if (!userId.equals(getUserId()) || !userToken.equals(getUserToken())) {
                LogUtil.d("PushManager", "checkArgsEquals userId and pass ,ret = false");
                return false;
            }
         }

        //判断推送下发的video_policy是否与推送中的一致
        Map<String, String> videoPolicyHosts = DnsManager.getInstance().getDnsResult();
        if (videoPolicyHosts != null) {
            // The lookup key must match the key used in resetArgs and in DanaPushService.onResult.
            String videoPolicy = videoPolicyHosts.get("video-policy.ictun.com");
            if (videoPolicy != null) {
                String pushVideoPolicy = getVideoPolicy();
                if (!videoPolicy.equals(pushVideoPolicy)) {
                    LogUtil.d("PushManager", "checkArgsEquals videoPolicy, ret = false");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Each part is updated only when its source exists, so after a logout the old id and token
     * stay stored.
     */
    private void resetArgs() {
        //设置推送服务使用的userId和token
        User lastestLoginUser = UserCache.getCache().getLastestLoginUser();
        if (lastestLoginUser != null && lastestLoginUser.isLogin()) {
            // The fields are set before the native call, so the next checkArgsEquals compares
            // against exactly what was sent.
            setUserId(lastestLoginUser.getUserId());
            setUserToken(lastestLoginUser.getToken());
            DanaPush.nativeSetAccountInfo(getUserId(), getUserToken(), AuthType.TOKEN.getValue());
            LogUtil.d("PushManager", "nativeSetAccountInfo userId = " + getUserId()
                    + "; authType = " + AuthType.TOKEN.getValue());
        }

        //设置video-policy
        Map<String, String> videoPolicyHosts = DnsManager.getInstance().getDnsResult();
        if (videoPolicyHosts != null) {
            String videoPolicy = videoPolicyHosts.get("video-policy.ictun.com");
            if (videoPolicy != null) {
                setVideoPolicy(videoPolicy);
                DanaPush.nativeSetVideoPolicy(videoPolicy);
                LogUtil.d("PushManager", "nativeSetVideoPolicy videoPolicy = " + videoPolicy);
            }
        }
    }

    private String getAccount() {
        return mAccount;
    }

    private void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    private String getUserId() {
        return mUserId;
    }

    private void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    private String getUserToken() {
        return mUserToken;
    }

    private void setUserToken(String mUserToken) {
        this.mUserToken = mUserToken;
    }

    private String getVideoPolicy() {
        return mVideoPolicy;
    }

    private void setVideoPolicy(String mVideoPolicy) {
        this.mVideoPolicy = mVideoPolicy;
    }

    public void setKeepAliveService(Service service){
        this.pushService = service;
    }

    public Service getKeepAliveService(){
        return this.pushService;
    }
    /**
     * Does nothing if no keep-alive service was registered. Otherwise it starts keepLiveService in
     * the foreground with id 1 and an empty Notification. From SDK 18 up, it also starts
     * innerService in the foreground with the same id and then stops it.
     */
    public void setForeground(Service keepLiveService,Service innerService){
        if (keepLiveService == null)
            return;
        if (Build.VERSION.SDK_INT < 18) {
            keepLiveService.startForeground(1, new Notification());
        }else {
            keepLiveService.startForeground(1, new Notification());
            if (innerService != null){
                innerService.startForeground(1, new Notification());
                innerService.stopSelf();
            }
        }
    }
}
