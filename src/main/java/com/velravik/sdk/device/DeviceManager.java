/*
 * Java side of the native device library. Almost every method is a native declaration. Two public
 * methods forward upgrade listeners to package-private native registrations. Other classes here
 * register their single native callbacks through it: ConnectionDispatcher uses
 * native_registerConnCallback and ExtendDispatcher uses native_registerExtendDataCallback.
 * SdkManager drives init, deinit, mode, user, server and BSSID settings through it.
 */
package com.velravik.sdk.device;

import android.support.v4.util.ArrayMap;

import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.UpgradeType;
import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

public class DeviceManager {
    private NativeOnUpgradeProgressCallback mUpgradeProgressCallback;
    private NativeOnUpgradeStatusCallback mUpgradeStatusCallback;
    private NativeOnUpgradeStatusCallback mUpgradeFailedCallback;
    private ArrayMap<Long, OnProgressListener> mUpgradeProgressCache;
    private ArrayMap<Long, OnUpgradeFailedListener> mUpgradeFailedCache;

    /**
     * Passes the listener straight to the native registration. The upgrade cache fields are not
     * touched here.
     */
    public void registerUpgradeProgressListener(OnProgressListener listener) {
        native_registerUpgradeProgressCallback(listener);
    }



    /**
     * A failure listener is registered through the native status-callback registration.
     */
    public void registerUpgradeFailedListener(OnUpgradeFailedListener listener) {
        native_registerUpgradeStatusCallback(listener);
    }

    /**
     * Static natives are reachable before any instance exists. SdkManager.debug passes only its
     * debugCmd flag here.
     */
    public static native void nativeDebug(boolean debug);
    public static native void nativeRegisterDebugListener(String dir);


    public native String native_libVersion();

    /**
     * Returns an int status. SdkManager treats 0 from init as the SDK being open and 0 from deinit
     * as closed.
     */
    public native int native_init(String workDir);
    public native int native_deinit();

    public native void native_registerLocalSearchCallback(OnLocalSearchCallback cb);

    /**
     * The mode is the RunningMode value from SdkManager: 0 for ONLINE, 1 for LOCAL.
     */
    public native int native_setMode(int mode);
    public native int native_setServerIp(String pServerIp, String vServerIp);
    /**
     * isNewUGW receives AuthType.getValue() from SdkManager.setUser.
     */
    public native int native_setUserInfo(String aid, String userName, String token, int isNewUGW);
    /**
     * SdkManager.cast always passes a six-byte array here.
     */
    public native int native_setWifiBssid(byte[] bssid);

    public native int native_startLocalSearch();
    public native int native_stopLocalSearch();

    public native void native_registerVideoDataCallback(OnVideoDataCallback onVideoDataCallback);
    public native void native_registerAudioDataCallback(OnAudioDataCallback onAudioDataCallback);
    public native void native_registerExtendDataCallback(OnExtendDataCallback onExtendDataCallback);

    public native void native_registerConnCallback(OnConnectionStatusCallback onConnectionStatusCallback);

    /**
     * Returns an Upgrade object. The lifecycle calls below identify the upgrade by a long
     * upgradeId instead.
     */
    public native Upgrade native_upgradeCreate(String deviceId, String fileDir, UpgradeType type, String targetDevTypeStr);
    public native int  native_startUpgrade(long upgradeId);
    public native int  native_pauseUpgrade(long upgradeId);
    public native void native_destroyUpgrade(long upgradeId);
    public native int  native_restoreUpgrade(long upgradeId);
    public native int  native_cancelUpgrade(long upgradeId);
    /**
     * Confirm takes both the ID and the Upgrade object, unlike the other lifecycle calls.
     */
    public native int native_confirmUpgrade(long upgradeId, Upgrade upgrade);

    native void native_registerUpgradeProgressCallback(OnProgressListener listener);
    native void native_registerUpgradeStatusCallback(OnUpgradeFailedListener listener);


}
