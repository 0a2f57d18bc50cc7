/*
 * Base for media controllers: it holds the state-change listener and gives access to the SDK
 * command sender and the video, connection and audio dispatchers, each fetched from SdkManager on
 * every call. It also builds the CmdDeviceInfo that identifies a device in commands. Subclasses
 * call mOnMediaStateChangedListener without a null check, so the listener must be set before media
 * is started or stopped.
 */
package com.velravik.player.content;

import android.support.annotation.NonNull;

import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.sdk.device.AudioDispatcher;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.ConnectionDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import rx.Subscriber;

public class MediaController {
    protected OnMediaStateChangedListener mOnMediaStateChangedListener;
    public void setOnMediaStateChangedListener(OnMediaStateChangedListener listener) {
        this.mOnMediaStateChangedListener = listener;
    }
    public OnMediaStateChangedListener getOnMediaStateChangedListener() {
        return this.mOnMediaStateChangedListener;
    }
    protected Command getCommand() {
        return SdkManager.get().command();
    }
    protected VideoDispatcher getVideoDispatcher() {
        return SdkManager.get().cbDispatcher().videoDispatcher();
    }
    protected ConnectionDispatcher getConnectionDispatcher() {
        return SdkManager.get().cbDispatcher().connectionDispatcher();
    }
    protected AudioDispatcher getAudioDispatcher() {
        return SdkManager.get().cbDispatcher().audioDispatcher();
    }
    /**
     * 连接类型固定为ConnectWay.VIDEO
     *
     * @param device device
     * @return CmdDeviceInfo
     */
    @NonNull
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device) {
        // Fills device id and type from the device, the normal live type, a fixed login name and
        // password, and always the VIDEO connection way; a null device throws
        // NullPointerException.
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(device.getDeviceId());
        deviceInfo.setDevice_type(device.getDeviceType());
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("admin");
        deviceInfo.setDevice_pass("admin");
        deviceInfo.setConnectWay(ConnectWay.VIDEO);
        return deviceInfo;
    }
    /**
     * @param device       device
     * @param chooseWay true 按照单通道模型选择连接类型，false全部按照默认配置ConnectWay.VIDEO
     * @return CmdDeviceInfo
     */
    @NonNull
    public static CmdDeviceInfo setupCmdDeviceInfo(Device device, boolean chooseWay) {
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(device.getDeviceId());
        deviceInfo.setDevice_type(device.getDeviceType());
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("admin");
        deviceInfo.setDevice_pass("admin");
        // With chooseWay, devices that are not single-connection use the AUDIO way, while
        // single-connection devices, and every device when chooseWay is false, use VIDEO.
        if (chooseWay) {
            if (!DeviceFeatureHelper.isSingleConnection(device)) {
                deviceInfo.setConnectWay(ConnectWay.AUDIO);
            } else {
                deviceInfo.setConnectWay(ConnectWay.VIDEO);
            }
        } else {
            deviceInfo.setConnectWay(ConnectWay.VIDEO);
        }
        return deviceInfo;
    }
    /**
     * Ignores completion and logs errors, so subclasses only implement onNext.
     */
    public abstract static class DefaultSubscriber<T> extends Subscriber<T> {
        @Override
        public void onCompleted() {
        }
        @Override
        public void onError(Throwable e) {
            LogUtil.e("onResponse onError: " + e.toString());
        }
    }
}
