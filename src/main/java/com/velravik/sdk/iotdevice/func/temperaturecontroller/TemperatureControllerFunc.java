/*
 * Drives a temperature controller through the SDK's IoT device service, exposing each readable or
 * settable property as an RxJava Observable. Reads ask for the device's reported data by device id
 * and a command code. Writes send a run-command addressed by hub device id and sub-device id, with
 * the value packed into a typed argument list. Every reply is wrapped in a result object whose
 * handle() runs inside map before the subscriber sees it. The single-property methods and
 * obtainTemperatureTimeTask check isInstalled() when called and otherwise fail with
 * NotInstalledDeviceException. Time-task reads and writes also store the returned task list in the
 * device's TemperatureExtendData, and adding one task reuses that stored list before resending the
 * whole list.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlWindSpeedResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureTimeTaskResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainWindSpeedResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 温控器
 */

public class TemperatureControllerFunc extends BaseFunc {
    /**
     * Fixes the product type handed to BaseFunc as TEMPERATURE_CONTROL; every method below then
     * works on the inherited mDevice.
     */
    public TemperatureControllerFunc() {
        super(ProductType.TEMPERATURE_CONTROL);
    }


    /**
     * 获取温度
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainTemperatureResult> obtainTemperature(final int requestId) {
        // The installation check runs when this method is called, not when the Observable is
        // subscribed, so an Observable built while the device was not installed still fails after
        // installation.
        Observable<ObtainTemperatureResult> obtainTemperatureResultObservable;
        if (isInstalled()) {
            // Reads address the device by getDeviceId() alone, while the control methods route
            // through the hub id plus sub-device id; the OBTAIN_TEMPERATURE command code selects
            // which reported value is returned.
            obtainTemperatureResultObservable =
                    Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE.getCmd())
                            .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureResult>() {
                                @Override
                                public ObtainTemperatureResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                                    // Each raw report is wrapped and handle() is called before
                                    // returning, so subscribers only receive results that have
                                    // already been through handle(); an error from
                                    // getDeviceReportData skips this map and goes straight to
                                    // onError.
                                    ObtainTemperatureResult obtainTemperatureResult = new ObtainTemperatureResult(getDeviceReportDataResult);
                                    obtainTemperatureResult.handle();
                                    return obtainTemperatureResult;
                                }
                            });
        } else {
            // Observable.error moves the failure to subscription time: nothing is thrown here, and
            // subscribers get NotInstalledDeviceException through onError.
            obtainTemperatureResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainTemperatureResultObservable;
    }

    /**
     * 控制温度
     *
     * @param requestId 跟踪id
     * @param temperatureValue 设置的温度值
     */
    public Observable<ControlTemperatureResult> controlTemperature(int requestId, double temperatureValue) {
        Observable<ControlTemperatureResult> controlTemperatureResultObservable;
        if (isInstalled()) {
            // The temperature goes as a one-element Double list in the double-argument slot of
            // iotRunCmd, with the long slot and the last two slots null; for 26.5 the device is
            // sent [26.5].
            ArrayList<Double> doubleArgs = new ArrayList<>();
            doubleArgs.add(temperatureValue);
            // The hub device id routes the command, and the sub-device id names this controller
            // behind that hub.
            controlTemperatureResultObservable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE.getCmd(), mDevice.getSubDeviceId(), null, doubleArgs, null, null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureResult>() {
                        @Override
                        public ControlTemperatureResult call(IotRunCmdResult iotRunCmdResult) {
                            // Same wrap-then-handle step as the read methods, applied to the
                            // command reply instead of a report.
                            ControlTemperatureResult controlTemperatureResult = new ControlTemperatureResult(iotRunCmdResult);
                            controlTemperatureResult.handle();
                            return controlTemperatureResult;
                        }
                    });
        } else {
            // Same deferred NotInstalledDeviceException as the read path, delivered through
            // onError.
            controlTemperatureResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return controlTemperatureResultObservable;
    }

    /**
     * 获取风速
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainWindSpeedResult> obtainWindSpeed(final int requestId) {
        Observable<ObtainWindSpeedResult> obtainWindSpeedResultObservable;
        if (isInstalled()) {
            // Same read path as obtainTemperature; only the OBTAIN_WIND_SPEED command code and the
            // result type differ.
            obtainWindSpeedResultObservable = Velravik.get().getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_WIND_SPEED.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainWindSpeedResult>() {
                        @Override
                        public ObtainWindSpeedResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainWindSpeedResult obtainWindSpeedResult = new ObtainWindSpeedResult(getDeviceReportDataResult);
                            obtainWindSpeedResult.handle();
                            return obtainWindSpeedResult;
                        }
                    });
        } else {
            obtainWindSpeedResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainWindSpeedResultObservable;
    }

    /**
     * 控制风速
     *
     * @param requestId 跟踪id
     * @param windSpeed 风速
     */
    public Observable<ControlWindSpeedResult> controlWindSpeed(final int requestId, WindSpeed windSpeed) {
        Observable<ControlWindSpeedResult> controlWindSpeedResultObservable;
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            // The enum's getValue() is widened to long and sent as a one-element list in the
            // long-argument slot, with the double slot null. On an installed device a null
            // windSpeed throws NullPointerException here, synchronously, instead of through the
            // Observable.
            longArgs.add((long) windSpeed.getValue());
            // The CONTROL_WIND_SPEED command code tells the device which property the single long
            // applies to.
            controlWindSpeedResultObservable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_WIND_SPEED.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlWindSpeedResult>() {
                        @Override
                        public ControlWindSpeedResult call(IotRunCmdResult iotRunCmdResult) {
                            // The command reply is wrapped and handled exactly as in
                            // controlTemperature.
                            ControlWindSpeedResult controlWindSpeedResult = new ControlWindSpeedResult(iotRunCmdResult);
                            controlWindSpeedResult.handle();
                            return controlWindSpeedResult;
                        }
                    });
        } else {
            controlWindSpeedResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return controlWindSpeedResultObservable;
    }

    /**
     * 获取空调开关状态
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainSwitchResult> obtainSwitch(final int requestId) {
        Observable<ObtainSwitchResult> obtainSwitchResultObservable;
        if (isInstalled()) {
            // Reads the on/off state with the controller's own switch command code, through the
            // same report-and-wrap path.
            obtainSwitchResultObservable = Velravik.get().getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_CONTROLLER_SWITCH.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainSwitchResult>() {
                        @Override
                        public ObtainSwitchResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainSwitchResult obtainSwitchResult = new ObtainSwitchResult(getDeviceReportDataResult);
                            obtainSwitchResult.handle();
                            return obtainSwitchResult;
                        }
                    });
        } else {
            obtainSwitchResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainSwitchResultObservable;
    }

    /**
     * 控制空调开关状态
     *
     * @param requestId 跟踪id
     * @param switchState 开关状态 开或关
     */
    public Observable<ControlSwitchResult> controlSwitch(final int requestId, Switch switchState) {
        Observable<ControlSwitchResult> controlSwitchResultObservable;
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            // Switch exposes its value through getState() rather than getValue(); it is packed the
            // same way as the wind speed, one long in the long slot, and a null switchState throws
            // here on an installed device.
            longArgs.add((long) switchState.getState());
            // Uses CONTROL_TEMPERATURE_CONTROLLER_SWITCH, the write counterpart of the command
            // code read by obtainSwitch.
            controlSwitchResultObservable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlSwitchResult>() {
                        @Override
                        public ControlSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlSwitchResult controlSwitchResult = new ControlSwitchResult(iotRunCmdResult);
                            controlSwitchResult.handle();
                            return controlSwitchResult;
                        }
                    });
        } else {
            controlSwitchResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return controlSwitchResultObservable;
    }

    /**
     * 获取空调当前模式
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainModeResult> obtainMode(final int requestId) {
        Observable<ObtainModeResult> obtainModeResultObservable;
        if (isInstalled()) {
            // Current mode comes from the OBTAIN_MODE_SELECTION report, wrapped into
            // ObtainModeResult.
            obtainModeResultObservable = Velravik.get().getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_MODE_SELECTION.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainModeResult>() {
                        @Override
                        public ObtainModeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainModeResult obtainModeResult = new ObtainModeResult(getDeviceReportDataResult);
                            obtainModeResult.handle();
                            return obtainModeResult;
                        }
                    });
        } else {
            obtainModeResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainModeResultObservable;
    }

    /**
     * 控制空调模式
     *
     * @param requestId 跟踪id
     * @param mode 空调模式
     */
    public Observable<ControlModeResult> controlMode(final int requestId, Mode mode) {
        Observable<ControlModeResult> controlModeResultObservable;
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            // Mode's getValue() becomes the single long argument; the device sees the mode by that
            // number under CONTROL_MODE_SELECTION.
            longArgs.add((long) mode.getValue());
            controlModeResultObservable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_MODE_SELECTION.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlModeResult>() {
                        @Override
                        public ControlModeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlModeResult controlModeResult = new ControlModeResult(iotRunCmdResult);
                            controlModeResult.handle();
                            return controlModeResult;
                        }
                    });
        } else {
            controlModeResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return controlModeResultObservable;
    }

    /**
     * 获取温度单位
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainTemperatureUnitResult> obtainTemperatureUnit(final int requestId) {
        Observable<ObtainTemperatureUnitResult> obtainTemperatureUnitResultObservable;
        if (isInstalled()) {
            // Unit reads follow the same report path, keyed by OBTAIN_TEMPERATURE_UNIT.
            obtainTemperatureUnitResultObservable = Velravik.get().getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_TEMPERATURE_UNIT.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainTemperatureUnitResult>() {
                        @Override
                        public ObtainTemperatureUnitResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainTemperatureUnitResult obtainTemperatureUnitResult = new ObtainTemperatureUnitResult(getDeviceReportDataResult);
                            obtainTemperatureUnitResult.handle();
                            return obtainTemperatureUnitResult;
                        }
                    });
        } else {
            obtainTemperatureUnitResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainTemperatureUnitResultObservable;
    }

    /**
     * 设置温度单位
     *
     * @param requestId 跟踪id
     * @param unit 温度单位
     */
    public Observable<ControlTemperatureUnitResult> controlTemperatureUnit(final int requestId, TemperatureUnit unit) {
        Observable<ControlTemperatureUnitResult> controlTemperatureUnitResultObservable;
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            // TemperatureUnit is encoded through getType() and sent as one long, like the other
            // enum-valued writes.
            longArgs.add((long) unit.getType());
            controlTemperatureUnitResultObservable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_UNIT.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlTemperatureUnitResult>() {
                        @Override
                        public ControlTemperatureUnitResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlTemperatureUnitResult controlTemperatureUnitResult = new ControlTemperatureUnitResult(iotRunCmdResult);
                            controlTemperatureUnitResult.handle();
                            return controlTemperatureUnitResult;
                        }
                    });
        } else {
            controlTemperatureUnitResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return controlTemperatureUnitResultObservable;
    }

    /**
     * 获取空调自动模式下的温度
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainAutoModeTemperatureResult> obtainAutoModeTemperature(final int requestId) {
        Observable<ObtainAutoModeTemperatureResult> obtainAutoModeTemperatureResultObservable;
        if (isInstalled()) {
            // Reads the automatic-mode temperatures from the OBTAIN_AUTOMODE_TEMPERATURE report;
            // how the two values are split is left to the result class.
            obtainAutoModeTemperatureResultObservable = Velravik.get().getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_AUTOMODE_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainAutoModeTemperatureResult>() {
                        @Override
                        public ObtainAutoModeTemperatureResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainAutoModeTemperatureResult obtainAutoModeTemperatureResult = new ObtainAutoModeTemperatureResult(getDeviceReportDataResult);
                            obtainAutoModeTemperatureResult.handle();
                            return obtainAutoModeTemperatureResult;
                        }
                    });
        } else {
            obtainAutoModeTemperatureResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainAutoModeTemperatureResultObservable;
    }

    /**
     * 设置空调自动模式下的温度
     *
     * @param requestId 跟踪id
     * @param refrigeraTemperature 制冷的温度
     * @param heatingTemperature 制热的温度
     */
    public Observable<ControlAutoModeTemperatureResult> controlAutoModeTemperature(final int requestId, Double refrigeraTemperature, Double heatingTemperature) {
        Observable<ControlAutoModeTemperatureResult> controlAutoModeTemperatureResultObservable;
        if (isInstalled()) {
            // Both temperatures travel in one command. The parameters arrive as (cooling,
            // heating), but the list is built heating first, so the device receives [heating,
            // cooling]; for refrigeraTemperature 26.0 and heatingTemperature 20.0 it gets [20.0,
            // 26.0]. Swapping these two adds would swap what the device applies.
            ArrayList<Double> doubleArgs = new ArrayList<>();
            // The boxed Doubles are added as given, so a null argument is carried inside the list
            // to iotRunCmd rather than rejected here.
            doubleArgs.add(heatingTemperature);
            doubleArgs.add(refrigeraTemperature);
            // Only the double slot is filled; the long slot and the last two slots are null,
            // matching controlTemperature.
            controlAutoModeTemperatureResultObservable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_AUTOMODE_TEMPERATURE.getCmd(), mDevice.getSubDeviceId(), null, doubleArgs, null, null)
                    .map(new Func1<IotRunCmdResult, ControlAutoModeTemperatureResult>() {
                        @Override
                        public ControlAutoModeTemperatureResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlAutoModeTemperatureResult controlTemperatureUnitResult = new ControlAutoModeTemperatureResult(iotRunCmdResult);
                            controlTemperatureUnitResult.handle();
                            return controlTemperatureUnitResult;
                        }
                    });
        } else {
            controlAutoModeTemperatureResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return controlAutoModeTemperatureResultObservable;
    }

    /**
     * 获取空调场景模式
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainSceneModeResult> obtainSceneMode(final int requestId) {
        Observable<ObtainSceneModeResult> obtainSceneModeResultObservable;
        if (isInstalled()) {
            // Scene mode is read from the OBTAIN_SCENE_MODE report.
            obtainSceneModeResultObservable = Velravik.get().getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_SCENE_MODE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainSceneModeResult>() {
                        @Override
                        public ObtainSceneModeResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainSceneModeResult obtainSceneModeResult = new ObtainSceneModeResult(getDeviceReportDataResult);
                            obtainSceneModeResult.handle();
                            return obtainSceneModeResult;
                        }
                    });
        } else {
            obtainSceneModeResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainSceneModeResultObservable;
    }

    /**
     * 设置空调场景模式
     *
     * @param requestId 跟踪id
     * @param mode 场景模式
     */
    public Observable<ControlSceneModeResult> controlSceneMode(final int requestId, SceneMode mode) {
        Observable<ControlSceneModeResult> controlSceneModeResultObservable;
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            // SceneMode is encoded through getMode() and sent as a single long under
            // CONTROL_SCENE_MODE.
            longArgs.add((long) mode.getMode());
            controlSceneModeResultObservable = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId, mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_SCENE_MODE.getCmd(), mDevice.getSubDeviceId(), longArgs, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlSceneModeResult>() {
                        @Override
                        public ControlSceneModeResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlSceneModeResult controlSceneModeResult = new ControlSceneModeResult(iotRunCmdResult);
                            controlSceneModeResult.handle();
                            return controlSceneModeResult;
                        }
                    });
        } else {
            controlSceneModeResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return controlSceneModeResultObservable;
    }

    /**
     * 获取空调室内温度
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainIndoorTemperatureResult> obtainIndoorTemperature(final int requestId) {
        Observable<ObtainIndoorTemperatureResult> obtainIndoorTemperatureResultObservable;
        if (isInstalled()) {
            // Indoor temperature has its own command code, separate from the set-point read by
            // obtainTemperature.
            obtainIndoorTemperatureResultObservable = Velravik.get().getIotDeviceService()
                    .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainIndoorTemperatureResult>() {
                        @Override
                        public ObtainIndoorTemperatureResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainIndoorTemperatureResult obtainIndoorTemperatureResult = new ObtainIndoorTemperatureResult(getDeviceReportDataResult);
                            obtainIndoorTemperatureResult.handle();
                            return obtainIndoorTemperatureResult;
                        }
                    });
        } else {
            obtainIndoorTemperatureResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainIndoorTemperatureResultObservable;
    }

    /**
     * 获取定时任务，并缓存到设备的扩展数据中
     *
     * @param requestId 跟踪id
     */
    public Observable<ObtainTemperatureTimeTaskResult> obtainTemperatureTimeTask(final int requestId) {
        Observable<ObtainTemperatureTimeTaskResult> obtainTemperatureTimeTaskResultObservable;
        if (isInstalled()) {
            // Fetching is delegated to TimeTaskUtil with the definite-time command code and the
            // result class it should build. The same command code is used by
            // controlTemperatureTimeTask, so reads and writes address the same task list.
            obtainTemperatureTimeTaskResultObservable = TimeTaskUtil.obtainTimeTask(requestId, mDevice.getDeviceId(), SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd(),
                            ObtainTemperatureTimeTaskResult.class)
                            .flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<ObtainTemperatureTimeTaskResult>>() {
                                @Override
                                public Observable<ObtainTemperatureTimeTaskResult> call(ObtainTemperatureTimeTaskResult temperatureTimeTaskResult) {
                                    final DeviceExtendData extendData = mDevice.getExtendData();
                                    // Existing TemperatureExtendData is updated in place, so its
                                    // other contents survive. Any other kind of extend data, or
                                    // none, is replaced by a fresh TemperatureExtendData holding
                                    // only the tasks.
                                    if (extendData != null && extendData instanceof TemperatureExtendData) {
                                        final TemperatureExtendData ted = (TemperatureExtendData) extendData;
                                        ted.setTimeTasks(temperatureTimeTaskResult.getTimeTasks());
                                    } else {
                                        TemperatureExtendData data = new TemperatureExtendData();
                                        data.setTimeTasks(temperatureTimeTaskResult.getTimeTasks());
                                        // setExtendData overwrites whatever extend data the device
                                        // held before, which is why this branch is taken only when
                                        // that data is not a TemperatureExtendData.
                                        mDevice.setExtendData(data);
                                    }
                                    return Observable.just(temperatureTimeTaskResult);
                                }
                            });
        } else {
            obtainTemperatureTimeTaskResultObservable = Observable.error(new NotInstalledDeviceException());
        }
        return obtainTemperatureTimeTaskResultObservable;
    }

    /**
     * 设置定时任务，并缓存到设备的扩展数据中
     *
     * @param requestId 跟踪id
     * @param temperatureTimeTasks 各个时间段开关的时间
     */
    public Observable<ControlTemperatureTimeTaskResult> controlTemperatureTimeTask (final int requestId, List<TemperatureTimeTask> temperatureTimeTasks) {
        // Writes pass both the hub id, to route the command, and the device id to TimeTaskUtil,
        // along with the complete task list built by the caller.
        Observable<ControlTemperatureTimeTaskResult> controlTemperatureTimeTaskResultObservable =
                TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(), mDevice.getDeviceId(),  SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME.getCmd(),
                        ControlTemperatureTimeTaskResult.class, temperatureTimeTasks)
                        .flatMap(new Func1<ControlTemperatureTimeTaskResult, Observable<ControlTemperatureTimeTaskResult>>() {
                            @Override
                            public Observable<ControlTemperatureTimeTaskResult> call(ControlTemperatureTimeTaskResult controlTemperatureTimeTaskResult) {
                                // After a successful write the cache takes the task list from the
                                // reply rather than the list that was sent, using the same
                                // update-or-replace rule as obtainTemperatureTimeTask.
                                final DeviceExtendData extendData = mDevice.getExtendData();
                                if (extendData != null && extendData instanceof TemperatureExtendData) {
                                    final TemperatureExtendData ted = (TemperatureExtendData) extendData;
                                    ted.setTimeTasks(controlTemperatureTimeTaskResult.getTimeTasks());
                                } else {
                                    TemperatureExtendData ted = new TemperatureExtendData();
                                    ted.setTimeTasks(controlTemperatureTimeTaskResult.getTimeTasks());
                                    mDevice.setExtendData(ted);
                                }
                                // Re-emits the reply unchanged, so callers such as
                                // addTemperatureTimeTask receive exactly what TimeTaskUtil
                                // returned.
                                return Observable.just(controlTemperatureTimeTaskResult);
                            }
                        });
        return controlTemperatureTimeTaskResultObservable;
    }

    /**
     * 增加单次的时间定时开关
     *
     * @param requestId 跟踪ID
     * @param task 定时请求的具体内容
     */
    public Observable<ControlTemperatureTimeTaskResult> addTemperatureTimeTask(final int requestId, TemperatureTimeTask task) {
        // The task is held in a final local that the anonymous Func1 below captures.
        // getLocalOrRemoteTimeTasks() is called right away, so a cached list is captured by
        // Observable.just at call time, and a later subscription appends to the list as it was
        // then.
        final TemperatureTimeTask timeTask = task;
        // Adding a task reads the whole current list and resends it with the new task appended, so
        // the device gets the full list rather than a single entry. The append goes to a copy, so
        // the cache changes only once the device has taken the list.
        Observable<ControlTemperatureTimeTaskResult> controlTemperatureTimeTaskResultObservable = getLocalOrRemoteTimeTasks()
                .flatMap(new Func1<List<TemperatureTimeTask>, Observable<ControlTemperatureTimeTaskResult>>() {
                    // Emission of the current list triggers the write, so the device is written
                    // only after the existing tasks are known, and any error from the read ends
                    // the chain before a write.
                    @Override
                    public Observable<ControlTemperatureTimeTaskResult> call(List<TemperatureTimeTask> temperatureTimeTasks) {
                        // A missing list is treated as empty, so the first task added becomes a
                        // one-element list.
                        if (temperatureTimeTasks == null) {
                            temperatureTimeTasks = new ArrayList<>();
                        }
                        temperatureTimeTasks = new ArrayList<>(temperatureTimeTasks);
                        // Example: with two tasks cached, the device is sent three; once it
                        // accepts them, controlTemperatureTimeTask stores the reply's list as the
                        // new cache.
                        temperatureTimeTasks.add(timeTask);
                        // The returned Observable is flattened into this one, so the caller sees
                        // the write's result or its error as the outcome of the add.
                        return controlTemperatureTimeTask(12312, temperatureTimeTasks);
                    }
                });
        return controlTemperatureTimeTaskResultObservable;
    }

    // Uses the cached time tasks if present, otherwise fetches them from the device
    private Observable<List<TemperatureTimeTask>> getLocalOrRemoteTimeTasks() {
        // A cached list counts as present even when empty, so an empty cache causes no fetch. Only
        // null tasks or non-temperature extend data fall through to the device read.
        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof TemperatureExtendData){
            TemperatureExtendData data = (TemperatureExtendData) mDevice.getExtendData();
            if (data != null && data.getTimeTasks() != null) {
                return Observable.just(data.getTimeTasks());
            }
        }
        // The remote path goes through obtainTemperatureTimeTask, which also fills the cache, so a
        // following add finds the list locally. If the device is not installed, its
        // NotInstalledDeviceException reaches the subscriber of addTemperatureTimeTask.
        return obtainTemperatureTimeTask(898).flatMap(new Func1<ObtainTemperatureTimeTaskResult, Observable<List<TemperatureTimeTask>>>() {
            @Override
            public Observable<List<TemperatureTimeTask>> call(ObtainTemperatureTimeTaskResult temperatureTimeTaskResult) {
                // Only the task list is passed on; the rest of the fetch result is not used by the
                // add.
                return Observable.just(temperatureTimeTaskResult.getTimeTasks());
            }
        });
    }

}
