/*
 * Reads the stored "AutoType" preference, falling back to 2, maps it with AutoType.getAutoType,
 * and answers whether live video should start on its own. A value that maps to null counts as no
 * auto-play in each check. sendStartVideoCMD first lets DevicePlayHelper open the live view on
 * channel 0; only when that reports false does it send a start-video command. That command's
 * quality comes from per-device "VIDEO_CONFIG" preferences or fixed defaults.
 */
package com.velravik.video.player.util;

import android.content.Context;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.player.content.DataType;
import com.velravik.player.content.VideoController;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.settings.model.AutoType;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoPlayUtil {

    /**
     * 判断是否自动播放
     */
    public static boolean isAutoStartPlay() {
        boolean result = false;

        int autoType = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(
                "AutoType", 2);
        // WIFI_AUTO gives true only while Wi-Fi is connected. ALL_AUTO always gives true. OFF,
        // null or any other value gives false.
        AutoType type = AutoType.getAutoType(autoType);
        if (type != null) {
            switch (type) {
                case WIFI_AUTO: {
                    if (NetStateBaseUtil.isWifiConnected()) {
                        result = true;
                    }
                    break;
                }
                case ALL_AUTO: {
                    result = true;
                    break;
                }
                case OFF: {
                    break;
                }
            }
        }

        return result;
    }

    /**
     * True for WIFI_AUTO whatever the current network, so unlike isAutoStartPlay this reports the
     * setting, not whether playback would start now.
     */
    public static boolean isWifiAutoPlay() {
        int autoType = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType",
                2);
        AutoType type = AutoType.getAutoType(autoType);

        if (type != null) {
            switch (type) {
                case WIFI_AUTO: {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True for WIFI_AUTO or OFF, so it is false for ALL_AUTO and for any value that does not map
     * to a type.
     */
    public static boolean isNoAutoorWifiPlay() {
        int autoType = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType",
                2);
        AutoType type = AutoType.getAutoType(autoType);

        if (type != null) {
            switch (type) {
                case WIFI_AUTO: {
                    return true;
                }
                case OFF: {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 发送开始视频指令
     */
    public static void sendStartVideoCMD(Device device) {
        // A true result ends the method before any command is sent.
        boolean isReplay = DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO,
                device.getDeviceId(),
                new int[]{0},
                DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), null);
        if (isReplay) {
            return;
        }
        Log.e("playingTime", "====================running time = " + System.currentTimeMillis());
        // The command is built on the io scheduler and observed on the main thread. All three
        // subscriber callbacks are empty, so neither success nor failure reaches the caller.
        Velravik.get().getDeviceSdk().command()
                .startVideo(
                        device.getCmdDeviceInfo(device.getDeviceType()),
                        setupStartVideoRequest(device, DataType.Device, getParameter(device)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object object) {
                    }
                });
    }

    /**
     * IPC, IPC_HUB and FISH_EYE_IPC devices use the quality saved under their device id, or 45 if
     * none is saved. Every other type gets a fixed 25.
     */
    private static VideoController.Parameter getParameter(Device device) {
        VideoController.Parameter parameter = new VideoController.Parameter();
        DeviceType deviceType = device.getDeviceType();
        if ((deviceType == DeviceType.IPC || deviceType == DeviceType.IPC_HUB || deviceType == DeviceType.FISH_EYE_IPC)) {
            parameter.setQuality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(device.getDeviceId(), 45));
        } else {
            parameter.setQuality(25);
        }
        return parameter;
    }

    /**
     * 构建请求参数
     */
    private static StartVideoRequest setupStartVideoRequest(Device device, DataType dataType, VideoController.Parameter parameter) {
        // Only the IPC branch reads the parameter; its null-parameter defaults apply only when a
        // caller passes null. Both branches use channel 1, phone client type and vstrm 0.
        StartVideoRequest startVideoRequest = new StartVideoRequest();
        if (device.getDeviceType() == DeviceType.IPC) {
            startVideoRequest.setCh_no(1);
            if (parameter == null) {
                if (DeviceHelper.isBrinovioDevice(device)) {
                    startVideoRequest.setVideo_quality(45);
                } else {
                    startVideoRequest.setVideo_quality(60);
                }
            } else {
                startVideoRequest.setVideo_quality(parameter.getQuality());
            }
        } else {
            // Non-IPC defaults: 25 for channel data, 45 for Brinovio devices, 60 otherwise, each
            // overridden by the device's saved "VIDEO_CONFIG" value.
            if (dataType == DataType.Channel || dataType == DataType.MultiChannel) {
                startVideoRequest.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(device.getDeviceId(), 25));
            } else {
                if (DeviceHelper.isBrinovioDevice(device)) {
                    startVideoRequest.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(device.getDeviceId(), 45));
                } else {
                    startVideoRequest.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).getInt(device.getDeviceId(), 60));
                }
            }
            startVideoRequest.setCh_no(1);
        }
        startVideoRequest.setClient_type(ClientType.PHONE_ANDROID);
        startVideoRequest.setVstrm(0);
        return startVideoRequest;
    }
}
