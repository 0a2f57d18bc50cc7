/*
 * Binds one IoT device to a function module for a single product type and exposes the device's
 * commands as RxJava Observables. install must succeed before the other calls; until then each of
 * them returns an Observable that only emits NotInstalledDeviceException. Reads go through the IoT
 * device service's getDeviceReportData with the device id and a command code. Writes go through
 * iotRunCmd with the hub and sub-device ids and a list of Long arguments. Each raw service result
 * is wrapped in its matching result class, and handle() is called on it before it is emitted.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeZoneResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainSnResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainTimeSeasonResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeZoneResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

/**
 * IoT设备功能模块
 */
public abstract class BaseFunc {

    /**
     * Set by install; null means not installed, and each command checks it when the method is
     * called, not when the Observable is subscribed.
     */
    protected Device mDevice;
    /**
     * Product type a device must list in getProductTypes for install to accept it; set by the
     * constructor.
     */
    protected ProductType mProductType;

    /**
     * Each subclass passes the product type it serves, and install compares devices against it.
     */
    public BaseFunc(ProductType type) {
        this.mProductType = type;
    }

    /**
     * 安装设备
     */
    public void install(Device device) throws NotSupportFuncException {
        // Rejects a null device, a null type list, or a list without mProductType. On rejection
        // mDevice keeps its previous value, so a module that is already installed stays bound to
        // the old device.
        if (null == device || device.getProductTypes() == null || !device.getProductTypes().contains(mProductType)) {
            throw new NotSupportFuncException();
        }
        // A later successful install replaces the device; Observables already returned keep the
        // ids that were read when they were created.
        this.mDevice = device;
    }

    /**
     * Only checks that a device is held; the product type is checked once, in install.
     */
    protected boolean isInstalled() {
        return this.mDevice != null;
    }

    /* 获取设备SN码 */
    public Observable<ObtainSnResult> obtainSn(int requestId) {
        // The serial number is fetched as a run command with no arguments, so all four optional
        // slots are null, addressed by hub and sub-device ids rather than read from report data
        // like the other obtain methods.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.OBTAIN_SN.getCmd(), mDevice.getSubDeviceId(),
                        null, null, null, null)
                .map(new Func1<IotRunCmdResult, ObtainSnResult>() {
                    @Override
                    public ObtainSnResult call(IotRunCmdResult iotRunCmdResult) {
                        ObtainSnResult snResult = new ObtainSnResult(iotRunCmdResult);
                        // handle() runs inside map, on whichever thread delivers the service
                        // result, before the value reaches the subscriber.
                        snResult.handle();
                        return snResult;
                    }
                }) : Observable.<ObtainSnResult>error(new NotInstalledDeviceException());
    }

    /**
     * 获取夜视模式
     *
     * @param requestId 请求ID
     */
    public Observable<ObtainNightModeSwitchResult> obtainNightModeSwitch(int requestId) {
        // Queries report data by device id and the OBTAIN_NIGHT_MODE code, and map converts each
        // GetDeviceReportDataResult into an ObtainNightModeSwitchResult.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainNightModeSwitchResult>() {
                    @Override
                    public ObtainNightModeSwitchResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainNightModeSwitchResult result = new ObtainNightModeSwitchResult(getDeviceReportDataResult);
                        // A result is built and handled for every emitted item, so a service
                        // Observable that emits more than once yields one handled result per
                        // emission.
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainNightModeSwitchResult>error(new NotInstalledDeviceException());
    }

    /**
     * 设置夜视模式
     *
     * @param requestId           请求ID
     * @param modeSwitch          夜视模式
     */
    public Observable<ControlNightModeSwitchResult> controlNightModeSwitch(int requestId, NightModeSwitch modeSwitch) {
        Observable<ControlNightModeSwitchResult> observable;
        // Not-installed is reported through the Observable's error path, so callers need an
        // onError handler; nothing is thrown from this method.
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            // The switch enum's int value becomes the single Long argument; a null modeSwitch
            // throws NullPointerException here, before any request is built.
            list.add(Long.valueOf(modeSwitch.getValue()));
            // The argument list goes in the first of the four optional slots, and the other three
            // stay null.
            observable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE.getCmd(), mDevice.getSubDeviceId(),
                            list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeSwitchResult>() {
                        @Override
                        public ControlNightModeSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeSwitchResult snResult = new ControlNightModeSwitchResult(iotRunCmdResult);
                            snResult.handle();
                            return snResult;
                        }
                    });
        } else {
            observable = Observable.<ControlNightModeSwitchResult>error(new NotInstalledDeviceException());
        }
        return observable;
    }

    /**
     * 获取时令
     *
     * @param requestId 请求ID
     */
    public Observable<ObtainTimeSeasonResult> obtainTimeSeason(int requestId) {
        // Reads report data under SET_TIME_SEASON, the same command code that controlTimeSeason
        // sends.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.SET_TIME_SEASON.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainTimeSeasonResult>() {
                    @Override
                    public ObtainTimeSeasonResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainTimeSeasonResult result = new ObtainTimeSeasonResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainTimeSeasonResult>error(new NotInstalledDeviceException());
    }

    /**
     * 控制时令
     *
     * @param requestId  请求ID
     * @param timeSeason 时令
     */
    public Observable<ControlTimeSeasonResult> controlTimeSeason(int requestId, TimeSeason timeSeason) {
        Observable<ControlTimeSeasonResult> observable;
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            // The season value is the only argument, e.g. a value of 1 is sent as [1L].
            list.add(Long.valueOf(timeSeason.getValue()));
            observable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.SET_TIME_SEASON.getCmd(), mDevice.getSubDeviceId(),
                            list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlTimeSeasonResult>() {
                        @Override
                        public ControlTimeSeasonResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTimeSeasonResult snResult = new ControlTimeSeasonResult(iotRunCmdResult);
                            snResult.handle();
                            return snResult;
                        }
                    });
        } else {
            observable = Observable.<ControlTimeSeasonResult>error(new NotInstalledDeviceException());
        }
        return observable;
    }


    /**
     * 获取夜视时间段
     *
     * @param requestId 请求ID
     */
    public Observable<ObtainNightModeTimeResult> obtainNightModeTime(int requestId) {
        // Reads the night-mode time window reported under OBTAIN_NIGHT_MODE_TIME for this device
        // id.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE_TIME.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainNightModeTimeResult>() {
                    @Override
                    public ObtainNightModeTimeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainNightModeTimeResult result = new ObtainNightModeTimeResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainNightModeTimeResult>error(new NotInstalledDeviceException());
    }

    /**
     * 控制夜视时间段
     *
     * @param requestId     请求ID
     * @param startMinsTime 开始时间（分钟）
     * @param endMinsTime   结束时间（分钟）
     */
    public Observable<ControlNightModeTimeResult> controlNightModeTime(int requestId, int startMinsTime, int endMinsTime) {
        Observable<ControlNightModeTimeResult> observable;
        if (isInstalled()) {
            // Argument order is fixed, start first and then end, both in minutes; e.g. 1320 and
            // 360 give [1320L, 360L]. Neither value is range-checked here.
            ArrayList<Long> list = new ArrayList<>();
            list.add(Long.valueOf(startMinsTime));
            list.add(Long.valueOf(endMinsTime));
            // Sends CONTROL_NIGHT_MODE_TIME to the hub for this sub-device, and map wraps the run
            // result as a ControlNightModeTimeResult.
            observable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE_TIME.getCmd(), mDevice.getSubDeviceId(),
                            list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeTimeResult>() {
                        @Override
                        public ControlNightModeTimeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeTimeResult snResult = new ControlNightModeTimeResult(iotRunCmdResult);
                            snResult.handle();
                            return snResult;
                        }
                    });
        } else {
            observable = Observable.<ControlNightModeTimeResult>error(new NotInstalledDeviceException());
        }
        return observable;
    }


    /**
     * 获取夜视频率
     *
     * @param requestId 请求ID
     */
    public Observable<ObtainNightModeFrequencyResult> obtainNightModeFrequency(int requestId) {
        // Reads the frequency reported for this device under OBTAIN_NIGHT_MODE_FREQUENCY.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_NIGHT_MODE_FREQUENCY.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainNightModeFrequencyResult>() {
                    @Override
                    public ObtainNightModeFrequencyResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainNightModeFrequencyResult result = new ObtainNightModeFrequencyResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainNightModeFrequencyResult>error(new NotInstalledDeviceException());
    }

    /**
     * 控制夜视频率
     *
     * @param requestId 请求ID
     * @param frequency 频率
     */
    public Observable<ControlNightModeFrequencyResult> controlNightModeFrequency(int requestId, int frequency) {
        Observable<ControlNightModeFrequencyResult> observable;
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            // The frequency int is sent unchanged as one Long, with no range check.
            list.add(Long.valueOf(frequency));
            observable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_NIGHT_MODE_FREQUENCY.getCmd(), mDevice.getSubDeviceId(),
                            list, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlNightModeFrequencyResult>() {
                        @Override
                        public ControlNightModeFrequencyResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlNightModeFrequencyResult snResult = new ControlNightModeFrequencyResult(iotRunCmdResult);
                            snResult.handle();
                            return snResult;
                        }
                    });
        } else {
            observable = Observable.<ControlNightModeFrequencyResult>error(new NotInstalledDeviceException());
        }
        return observable;
    }

    /**
     * 获取IoT设备时间
     *
     * @param requestId 请求ID
     */
    public Observable<ObtainIotTimeResult> obtainIotTime(int requestId) {
        // Reads device time from report data under SET_DEVICE_TIME, the same code setIotTime
        // sends.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeResult>() {
                    @Override
                    public ObtainIotTimeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainIotTimeResult result = new ObtainIotTimeResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainIotTimeResult>error(new NotInstalledDeviceException());
    }

    /**
     * 设置IoT设备时间
     *
     * @param requestId 请求ID
     */
    public Observable<SetIotTimeResult> setIotTime(int requestId, int time) {
        Observable<SetIotTimeResult> observable;
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            // The time parameter is an int widened to Long, so only values in int range can be
            // sent even though the list holds Longs.
            list.add(Long.valueOf(time));
            observable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.SET_DEVICE_TIME.getCmd(), mDevice.getSubDeviceId(),
                            list, null, null, null)
                    .map(new Func1<IotRunCmdResult, SetIotTimeResult>() {
                        @Override
                        public SetIotTimeResult call(IotRunCmdResult iotRunCmdResult) {
                            SetIotTimeResult snResult = new SetIotTimeResult(iotRunCmdResult);
                            snResult.handle();
                            return snResult;
                        }
                    });
        } else {
            // Same not-installed path as the other commands: no request is made and nothing
            // reaches the device.
            observable = Observable.<SetIotTimeResult>error(new NotInstalledDeviceException());
        }
        return observable;
    }


    /**
     * 获取IoT设备时区
     *
     * @param requestId 请求ID
     */
    public Observable<ObtainIotTimeZoneResult> obtainIotTimeZone(int requestId) {
        // Reads the time zone under SET_DEVICE_TIME_ZONE, the code setIotTimeZone also sends.
        return isInstalled() ? Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainIotTimeZoneResult>() {
                    @Override
                    public ObtainIotTimeZoneResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                        ObtainIotTimeZoneResult result = new ObtainIotTimeZoneResult(getDeviceReportDataResult);
                        result.handle();
                        return result;
                    }
                }) : Observable.<ObtainIotTimeZoneResult>error(new NotInstalledDeviceException());
    }

    /**
     * 设置IoT设备时区
     *
     * @param requestId 请求ID
     */
    public Observable<SetIotTimeZoneResult> setIotTimeZone(int requestId, int timeZone) {
        Observable<SetIotTimeZoneResult> observable;
        if (isInstalled()) {
            ArrayList<Long> list = new ArrayList<>();
            // The time zone int is sent unconverted as the single Long argument, e.g. 8 is sent as
            // [8L].
            list.add(Long.valueOf(timeZone));
            observable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(), mDevice.getSubDeviceId(),
                            list, null, null, null)
                    .map(new Func1<IotRunCmdResult, SetIotTimeZoneResult>() {
                        @Override
                        public SetIotTimeZoneResult call(IotRunCmdResult iotRunCmdResult) {
                            SetIotTimeZoneResult snResult = new SetIotTimeZoneResult(iotRunCmdResult);
                            snResult.handle();
                            return snResult;
                        }
                    });
        } else {
            observable = Observable.<SetIotTimeZoneResult>error(new NotInstalledDeviceException());
        }
        return observable;
    }
}
