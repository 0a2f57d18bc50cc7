/*
 * Process-wide singleton that loads the native library when the class initializes. It owns one
 * DeviceManager plus the CallbackDispatcher and Command built on it. openSdk must return 0 before
 * command() or cbDispatcher() can be used; until then both throw UnsupportedOperationException. A
 * successful closeSdk turns them off again. The remaining setters forward mode, user, server
 * addresses and Wi-Fi BSSID to the native side and return its int status.
 */
package com.velravik.sdk.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.device.util.LogTool;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkManager {
    static {
        // Runs once when the class is first used, before any native method on DeviceManager can be
        // called.
        System.loadLibrary("velravik_sdk_device");
    }

    private static final String CACHE_DIR = "SDK_CACHE";

    /**
     * Both LogTool flags are set on the Java side, but only debugCmd reaches the native library.
     */
    public static void debug(boolean debugCmd, boolean logData) {
        LogTool.setDebugCmd(debugCmd);
        LogTool.setDebugData(logData);
        DeviceManager.nativeDebug(debugCmd);
    }

    public static void debugToFile(String dir) {
        DeviceManager.nativeRegisterDebugListener(dir);
    }

    static class SdkUser {
        String userId;
        String userName;

        public SdkUser(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }

    public static final String MOBILE_DEAULT_BSSID = "00:00:00:00:00:00";

    private final DeviceManager mDeviceManager = new DeviceManager();
    /**
     * Java runs field initializers in source order, so mDeviceManager already exists when the
     * dispatcher and command objects receive it.
     */
    private final CallbackDispatcher mCallbackDispatcher = new CallbackDispatcher(mDeviceManager);
    private Command command = new CommandImpl(mDeviceManager);
    private AtomicBoolean isSdkOpened = new AtomicBoolean(false);
    private SdkUser mSdkUser;

    private SdkManager() {
    }

    /**
     * Holder class: INSTANCE is built on the first get() call, and JVM class initialization makes
     * that creation happen once.
     */
    private static class INNER {
        static SdkManager INSTANCE = new SdkManager();
    }

    public static SdkManager get() {
        return INNER.INSTANCE;
    }

    public Command command() {
        if (isSdkOpened.get()) {
            return command;
        } else {
            throw new UnsupportedOperationException("sdk wasn't opened or opened failed! be sure to open it before you call command");
        }
    }

    public CallbackDispatcher cbDispatcher() {
        if (isSdkOpened.get()) {
            return mCallbackDispatcher;
        } else {
            throw new UnsupportedOperationException("sdk wasn't opened or opened failed! be sure to open it before you call command");
        }
    }

    public int openSdk(Context context) {
        File root = context.getFilesDir();
        File cacheRoot = new File(root, CACHE_DIR);
        if (!cacheRoot.exists()) {
            // The cache folder under the app's files directory is created only when absent. The
            // mkdir result is not checked.
            cacheRoot.mkdir();
        }
        int ret = mDeviceManager.native_init(cacheRoot.getPath());
        // The flag is set true only on a 0 return. A failed reopen therefore also clears an
        // earlier open state.
        isSdkOpened.set(ret == 0);
        return ret;
    }

    /**
     * This stored context is separate from the one passed to openSdk. getContext returns null
     * until setContext is called.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }


    public int closeSdk() {
        int ret = mDeviceManager.native_deinit();
        // The flag is cleared when deinit returns 0, so after a successful close command() throws.
        if (ret == 0) {
            isSdkOpened.set(false);
        }
        return ret;
    }

    public String sdkVersion() {
        return mDeviceManager.native_libVersion();
    }

    public enum RunningMode {
        ONLINE(0),      //在线环境
        LOCAL(1);      //局域网环境

        private final int val;

        RunningMode(int val) {
            this.val = val;
        }
    }

    public int setMode(RunningMode mode) {
        return mDeviceManager.native_setMode(mode.val);
    }

    public int setUser(String aid, String userName, String token, AuthType authVersion) {
        // The user is stored before the native call and stays stored whatever the native call
        // returns.
        mSdkUser = new SdkUser(aid, userName);
        return mDeviceManager.native_setUserInfo(aid, userName, token, authVersion.getValue());
    }

    public int setWifiBSSID(String BSSID) {
        return mDeviceManager.native_setWifiBssid(cast(BSSID));
    }

    /**
     * Splits on ':' and hex-decodes the first six parts. For example, "a4:5e:60:01:02:ff" gives
     * 0xa4, 0x5e, 0x60, 0x01, 0x02, 0xff, where 255 masked and cast becomes byte -1. Null or empty
     * input yields six zero bytes. Fewer than six parts makes subs[i] throw
     * ArrayIndexOutOfBoundsException, and a non-hex part makes Integer.decode throw
     * NumberFormatException.
     */
    private byte[] cast(String bssid) {
        byte[] ret = new byte[6];
        if (!TextUtils.isEmpty(bssid)) {
            String subs[] = bssid.split(":");
            for (int i = 0; i < ret.length; i++) {
                int temp = Integer.decode("0x" + subs[i]);
                ret[i] = (byte) (temp & 0xff);
            }
        }
        return ret;
    }

    /**
     * Sets the server addresses
     *
     * @param connPolicyIp  ip of connect server
     * @param videoPolicyIp ip of data server
     */
    public int setServerIP(String connPolicyIp, String videoPolicyIp) {
        Log.i("server ip:", connPolicyIp + " \n" + videoPolicyIp);
        return mDeviceManager.native_setServerIp(connPolicyIp, videoPolicyIp);
    }


}
