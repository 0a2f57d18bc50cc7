/*
 * Presents a temperature controller device to the app's views by translating between the device
 * SDK's enums and the app's own model enums. installDevice must run first, because every request
 * and control method goes through func, which is null until then. requestSupportedCmd reads the
 * device's command constraints once and reports each capability to the support view.
 * requestPer3Seconds polls eight readings on a timer, and each reply is mapped and pushed to the
 * update view on the Android main thread. Control methods send commands and use the shared counter
 * to hold back poll updates while a command is pending; when a command fails they push the
 * previous value back to the view.
 */
package com.velravik.video.temperature.presenter;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.constraint.Arg;
import com.velravik.sdk.iotdevice.func.constraint.ArgType;
import com.velravik.sdk.iotdevice.func.constraint.DoubleArgValue;
import com.velravik.sdk.iotdevice.func.constraint.EnumArgValue;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraintUtil;
import com.velravik.sdk.iotdevice.func.constraint.RelateCmdInfo;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.SceneMode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.TemperatureUnit;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlWindSpeedResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSceneModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainWindSpeedResult;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.settings.unit.UnitSettingView;
import com.velravik.video.temperature.model.Fan;
import com.velravik.video.temperature.model.Mode;
import com.velravik.video.temperature.model.Scene;
import com.velravik.video.temperature.model.Switch;
import com.velravik.video.temperature.model.Temp;
import com.velravik.video.temperature.model.Unit;
import com.velravik.video.temperature.view.TempViewSupportInterface;
import com.velravik.video.temperature.view.TempViewUpdateInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Has two separate setups: the first constructor feeds the support and update views, and the
 * second feeds only the unit settings view used by controlUnit. Each method touches only the
 * fields its own setup provides.
 */
public class TempPresenterImpl {


    /**
     * Views are held weakly, so every callback reads get() and does nothing when the view has
     * already been collected.
     */
    private WeakReference<TempViewSupportInterface> tempViewSupport;
    private WeakReference<TempViewUpdateInterface> tempViewUpdate;
    /**
     * Non-null only while polling is active; requestPer3Seconds and cancelRequest use it as the
     * on/off flag.
     */
    private Timer timer;
    /**
     * Set only by installDevice. All request and control methods call it without a null check.
     */
    private TemperatureControllerFunc func;
    /**
     * Counts control commands that have been sent but not yet answered. controlSwitch,
     * controlMode, controlFan, controlScene, controlHeatOrCool and controlHeatAndCool each
     * increment it once before sending and decrement it once in either the success or the error
     * callback. Every poll callback except indoor temperature discards its reply while the count
     * is above zero, so a reading taken before the command took effect cannot overwrite the value
     * just chosen.
     */
    private AtomicInteger counter = new AtomicInteger(0);
    /**
     * Set only by the second constructor; controlUnit reports its outcome here.
     */
    private UnitSettingView tempUnitView;

    /**
     * 端监听回调接口,实现有关支持函数的更新
     */
    public TempPresenterImpl(TempViewSupportInterface supportInterface, TempViewUpdateInterface updateInterface) {
        // This constructor leaves tempUnitView null, so controlUnit needs the other constructor.
        this.tempViewSupport = new WeakReference(supportInterface);
        this.tempViewUpdate = new WeakReference(updateInterface);
    }

    /**
     * Leaves both weak view references null, so only controlUnit is usable with this setup.
     */
    public TempPresenterImpl(UnitSettingView unitSettingView) {
        tempUnitView = unitSettingView;
    }

    /**
     * 安装设备
     */
    public void installDevice(Device device) {
        // A fresh instance replaces any earlier one on every call. If install throws
        // NotSupportFuncException, the stack trace is printed and the new, uninstalled instance is
        // still kept in func.
        func = new TemperatureControllerFunc();
        try {
            func.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * 气温控器启动后每3秒执行一次
     */
    public void requestPer3Seconds() {
        // The null check keeps repeated calls from starting a second timer. The task runs first at
        // delay 0 and then every 3000 ms on the Timer's own background thread; the replies still
        // arrive on the main thread because each request uses observeOn.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each kind of reading always uses the same request id, from 9001 to 9008, so
                    // ids repeat on every tick. The eight requests are fired one after another
                    // without waiting for replies.
                    requestSwitch(9001);
                    requestMode(9002);
                    requestFan(9003);
                    requestScene(9004);
                    requestUnit(9005);
                    requestIndoorTemp(9006);
                    requestHeatOrCool(9007);
                    requestHeatAndCool(9008);
                }
            }, 0, 3000);
        }
    }

    /**
     * 取消每3秒的请求数据
     */
    public void cancelRequest() {
        // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared to let
        // requestPer3Seconds create a new one. Requests already sent still deliver their callbacks
        // after cancellation.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 查询支持的控制命令
     */
    public void requestSupportedCmd(String deviceId) {
        // Asks once which control commands the device supports, and with what argument limits,
        // then reports each capability to the support view on the main thread. Errors are
        // swallowed, so on failure the view gets no support callbacks at all. The reply is dropped
        // when the support view is already gone. This must only be used with the first
        // constructor.
        IotDeviceConstraintUtil.getIotDeviceConstranintByFunc(deviceId, TemperatureControllerFunc.class).observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(new Action1<HashMap<SupportControlCmd, IotDeviceConstraint>>() {
                    @Override
                    public void call(HashMap<SupportControlCmd, IotDeviceConstraint> supportControlCmdMap) {
                        if (tempViewSupport.get() == null) {
                            return;
                        }
                        // Membership in the key set decides whether a capability is supported; the
                        // map values carry the argument constraints read below.
                        Set<SupportControlCmd> supportControlCmds = supportControlCmdMap.keySet();
                        //------室内温度更新函数----------
                        if (supportControlCmds.contains(SupportControlCmd.OBTAIN_INDOOR_TEMPERATURE)) {
                            // Indoor temperature is reported only as yes or no, with no range.
                            tempViewSupport.get().onSupportedIndoorTemp(true);
                        } else {
                            tempViewSupport.get().onSupportedIndoorTemp(false);
                        }
                        //-----拆分支持的开关----------
                        if (supportControlCmds.contains(SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH)) {
                            // Only the first argument of the constraint is read. If it is not an
                            // ENUM, the throw ends this callback, and none of the later
                            // capabilities are reported.
                            IotDeviceConstraint iotDeviceConstraint = supportControlCmdMap.get(SupportControlCmd.CONTROL_TEMPERATURE_CONTROLLER_SWITCH);
                            Arg switchArg = iotDeviceConstraint.getArgList().get(0);
                            if (switchArg.getType() != ArgType.ENUM) {
                                throw new IllegalStateException("开关必须是枚举!");
                            }
                            List<Switch> supportedSwitch = new ArrayList<Switch>();
                            List<Integer> switches = ((EnumArgValue) switchArg.getValue()).getEnumRangeValue();
                            // Raw range values are decoded through the SDK enum, and values that
                            // decode to neither CLOSE nor OPEN are dropped. The list keeps the
                            // order of the range, so a range decoding to CLOSE then OPEN yields
                            // [OFF, ON]. It can end up empty.
                            for (int s : switches) {
                                com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch aSwitch = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch.getSwitch(s);
                                if (aSwitch == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch.CLOSE) {
                                    supportedSwitch.add(Switch.OFF);
                                } else if (aSwitch == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch.OPEN) {
                                    supportedSwitch.add(Switch.ON);
                                }
                            }
                            tempViewSupport.get().onSupportedSwitch(supportedSwitch);
                        } else {
                            // Null, not an empty list, tells the view the command is unsupported;
                            // an empty list means the command exists but no value was recognised.
                            tempViewSupport.get().onSupportedSwitch(null);
                        }
                        //-----拆分支持的模式----------
                        if (supportControlCmds.contains(SupportControlCmd.CONTROL_MODE_SELECTION)) {
                            IotDeviceConstraint iotDeviceConstraint = supportControlCmdMap.get(SupportControlCmd.CONTROL_MODE_SELECTION);
                            Arg modeArg = iotDeviceConstraint.getArgList().get(0);
                            if (modeArg.getType() != ArgType.ENUM) {
                                throw new IllegalStateException("模式必须是枚举!");
                            }
                            List<Mode> supportedMode = new ArrayList<Mode>();
                            List<Integer> modes = ((EnumArgValue) modeArg.getValue()).getEnumRangeValue();
                            // This SDK-to-app mode mapping must match requestMode and be the
                            // reverse of controlMode; adding a mode means changing all three
                            // places. Unrecognised modes are left out.
                            for (int m : modes) {
                                com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode mode = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.getMode(m);
                                if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.HEATING) {
                                    supportedMode.add(Mode.HEAT);
                                } else if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.REFRIGETATION) {
                                    supportedMode.add(Mode.COOL);
                                } else if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.AUTO) {
                                    supportedMode.add(Mode.HEAT_COOL);
                                } else if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.BLAST) {
                                    supportedMode.add(Mode.AERATION);
                                }
                            }
                            tempViewSupport.get().onSupportedMode(supportedMode);
                        } else {
                            // Null marks mode selection as unsupported, as with the other enum
                            // capabilities.
                            tempViewSupport.get().onSupportedMode(null);
                        }
                        //-----拆分支持的风速----------
                        if (supportControlCmds.contains(SupportControlCmd.CONTROL_WIND_SPEED)) {
                            IotDeviceConstraint iotDeviceConstraint = supportControlCmdMap.get(SupportControlCmd.CONTROL_WIND_SPEED);
                            Arg windSpeedArg = iotDeviceConstraint.getArgList().get(0);
                            if (windSpeedArg.getType() != ArgType.ENUM) {
                                throw new IllegalStateException("风速必须是枚举!");
                            }
                            List<Fan> supportedWindSpeed = new ArrayList<Fan>();
                            List<Integer> fans = ((EnumArgValue) windSpeedArg.getValue()).getEnumRangeValue();
                            // Same mapping as requestFan and the reverse of controlFan. Decoded
                            // speeds outside the five handled ones are dropped.
                            for (int f : fans) {
                                WindSpeed fan = WindSpeed.getWindSpeed(f);
                                if (fan == WindSpeed.AUTO) {
                                    supportedWindSpeed.add(Fan.AUTO);
                                } else if (fan == WindSpeed.LOW) {
                                    supportedWindSpeed.add(Fan.LOW);
                                } else if (fan == WindSpeed.MIDDLE) {
                                    supportedWindSpeed.add(Fan.MIDDLE);
                                } else if (fan == WindSpeed.HIGH) {
                                    supportedWindSpeed.add(Fan.HIGH);
                                } else if (fan == WindSpeed.OPEN) {
                                    supportedWindSpeed.add(Fan.OPEN);
                                }
                            }
                            tempViewSupport.get().onSupportedFan(supportedWindSpeed);
                        } else {
                            tempViewSupport.get().onSupportedFan(null);
                        }
                        //-----拆分支持的场景----------
                        if (supportControlCmds.contains(SupportControlCmd.CONTROL_SCENE_MODE)) {
                            IotDeviceConstraint iotDeviceConstraint = supportControlCmdMap.get(SupportControlCmd.CONTROL_SCENE_MODE);
                            Arg sceneArg = iotDeviceConstraint.getArgList().get(0);
                            if (sceneArg.getType() != ArgType.ENUM) {
                                throw new IllegalStateException("场景必须是枚举!");
                            }
                            List<Scene> supportedScene = new ArrayList<Scene>();
                            List<Integer> scenes = ((EnumArgValue) sceneArg.getValue()).getEnumRangeValue();
                            // Same mapping as requestScene and the reverse of controlScene. Only
                            // the three handled scene modes are kept.
                            for (int t : scenes) {
                                SceneMode sceneMode = SceneMode.getSceneMode(t);
                                if (sceneMode == SceneMode.ENERGY_CONSERVATION) {
                                    supportedScene.add(Scene.ECT);
                                } else if (sceneMode == SceneMode.LEAVE_HOME) {
                                    supportedScene.add(Scene.AWAY);
                                } else if (sceneMode == SceneMode.EXIT_SCENE) {
                                    supportedScene.add(Scene.EXIT_SCENE);
                                }
                            }
                            tempViewSupport.get().onSupportedScene(supportedScene);
                        } else {
                            tempViewSupport.get().onSupportedScene(null);
                        }
                        //-----拆分支持的单位----------
                        if (supportControlCmds.contains(SupportControlCmd.CONTROL_TEMPERATURE_UNIT)) {
                            IotDeviceConstraint iotDeviceConstraint = supportControlCmdMap.get(SupportControlCmd.CONTROL_TEMPERATURE_UNIT);
                            Arg unitArg = iotDeviceConstraint.getArgList().get(0);
                            if (unitArg.getType() != ArgType.ENUM) {
                                throw new IllegalStateException("单位必须是枚举!");
                            }
                            List<Unit> supportedUnit = new ArrayList<Unit>();
                            List<Integer> units = ((EnumArgValue) unitArg.getValue()).getEnumRangeValue();
                            // Only Celsius and Fahrenheit are recognised; other decoded units are
                            // skipped.
                            for (int u : units) {
                                TemperatureUnit unit = TemperatureUnit.getTemperatureUnit(u);
                                if (unit == TemperatureUnit.CENTIGRADE) {
                                    supportedUnit.add(Unit.C);
                                } else if (unit == TemperatureUnit.FAHRENHEIT) {
                                    supportedUnit.add(Unit.F);
                                }
                            }
                            tempViewSupport.get().onSupportedUnit(supportedUnit);
                        } else {
                            // Unlike the other capabilities, a missing unit command does not
                            // report null: the view receives a one-element list holding Celsius.
                            Unit[] unitArray = new Unit[]{Unit.C};
                            tempViewSupport.get().onSupportedUnit(Arrays.asList(unitArray));
                        }
                        //-----拆分支持的温度------------
                        if(supportControlCmds.contains(SupportControlCmd.CONTROL_TEMPERATURE)){
                            // Temperature control is required; without it the else branch throws
                            // and timing support is never reported.
                            IotDeviceConstraint iotDeviceConstraint = supportControlCmdMap.get(SupportControlCmd.CONTROL_TEMPERATURE);
                            List<Arg> argList = iotDeviceConstraint.getArgList();
                            List<RelateCmdInfo> relateCmdInfoList = iotDeviceConstraint.mRelateCmdInfo;
                            // ---- 支持关联的温控，且为有依赖关系的模式----------
                            if(relateCmdInfoList!=null && relateCmdInfoList.size()!=0 ){
                                Temp heatingTemp=null;
                                Temp refrigerationTemp=null;
                                for(RelateCmdInfo info:relateCmdInfoList){
                                    SupportControlCmd supportControlCmd=info.getRelateCmd();
                                    if(supportControlCmd==SupportControlCmd.CONTROL_MODE_SELECTION){
                                        int modeSelection=info.getEnumValue();
                                        // The cast requires the related argument to carry a
                                        // DoubleArgValue; any other value type raises
                                        // ClassCastException inside this callback.
                                        DoubleArgValue doubleArgValue= (DoubleArgValue) info.getArg().getValue();
                                        com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode mode=com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.getMode(modeSelection);
                                        if(mode== com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.HEATING){
                                            // The range's doubles are narrowed to float and passed
                                            // as (min, min, max, step). A range of min 16.0, max
                                            // 30.0 and step 0.5 gives Temp(16f, 16f, 30f, 0.5f).
                                            heatingTemp=new Temp((float)doubleArgValue.getMinVal(),(float)doubleArgValue.getMinVal(),(float)doubleArgValue.getMaxVal(),(float)doubleArgValue.getStepLength());
                                        }else if(mode== com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.REFRIGETATION){
                                            refrigerationTemp=new Temp((float)doubleArgValue.getMinVal(),(float)doubleArgValue.getMinVal(),(float)doubleArgValue.getMaxVal(),(float)doubleArgValue.getStepLength());
                                        }
                                    }
                                }
                                tempViewSupport.get().onSupportedTemp(heatingTemp,refrigerationTemp);
                            }else{
                                // Without related commands, the first argument's range applies to
                                // both heating and cooling, so the same Temp instance is passed
                                // twice.
                                DoubleArgValue doubleArgValue= (DoubleArgValue) argList.get(0).getValue();
                                Temp temp=new Temp((float)doubleArgValue.getMinVal(),(float)doubleArgValue.getMinVal(),(float)doubleArgValue.getMaxVal(),(float)doubleArgValue.getStepLength());
                                tempViewSupport.get().onSupportedTemp(temp,temp);
                            }
                        }else{
                            throw new IllegalStateException("不能控制温度算什么温控!");
                        }
                        //-----拆分支持的定时------------
                        if (supportControlCmds.contains(SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME)) {
                            // Timing support is reported only as a flag, and only when every
                            // earlier check has passed without throwing.
                            tempViewSupport.get().onSupportedTiming(true);
                        } else {
                            tempViewSupport.get().onSupportedTiming(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Any error, including one from the constraint lookup, is ignored, and the
                    // view is left without support callbacks.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    // ---------------------------- 获取器类 -----------------------------------

    /**
     * 获取当前的开关
     */
    public void requestSwitch(int reqId) {
        // Requires installDevice to have run. A reply is pushed only when the update view still
        // exists and no control command is pending. A switch state other than OPEN or CLOSE
        // produces no callback at all.
        func.obtainSwitch(reqId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ObtainSwitchResult>() {
            @Override
            public void call(ObtainSwitchResult obtainSwitchResult) {
                // Checking counter here, on the main thread where controlSwitch also decrements
                // it, drops readings that arrive while a switch, mode, fan, scene or temperature
                // command is pending.
                if (tempViewUpdate.get() != null && counter.get() == 0) {
                    com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch aSwitch = obtainSwitchResult.getCurrentSwitch();
                    if (aSwitch == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch.OPEN) {
                        tempViewUpdate.get().onUpdateSwitch(Switch.ON);
                    } else if (aSwitch == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch.CLOSE) {
                        tempViewUpdate.get().onUpdateSwitch(Switch.OFF);
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Failed polls are ignored; the next timer tick simply asks again.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * 获取当前的模式
     */
    public void requestMode(int reqId) {
        // Maps the device mode back to the app's Mode using the same pairs as requestSupportedCmd.
        // An unrecognised mode is ignored, so the view keeps its previous value.
        func.obtainMode(reqId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainModeResult>() {
                    @Override
                    public void call(ObtainModeResult obtainModeResult) {
                        if (tempViewUpdate.get() != null && counter.get() == 0) {
                            com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode mode = obtainModeResult.getCurrentMode();
                            if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.HEATING) {
                                tempViewUpdate.get().onUpdateMode(Mode.HEAT);
                            } else if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.REFRIGETATION) {
                                tempViewUpdate.get().onUpdateMode(Mode.COOL);
                            } else if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.AUTO) {
                                tempViewUpdate.get().onUpdateMode(Mode.HEAT_COOL);
                            } else if (mode == com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.BLAST) {
                                tempViewUpdate.get().onUpdateMode(Mode.AERATION);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取当前的风速
     */
    public void requestFan(int reqId) {
        // Gated by counter like the other polls. Any wind speed outside AUTO, HIGH, MIDDLE, LOW
        // and OPEN produces no update.
        func.obtainWindSpeed(reqId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainWindSpeedResult>() {
                    @Override
                    public void call(ObtainWindSpeedResult windSpeedResult) {
                        if (tempViewUpdate.get() != null && counter.get() == 0) {
                            WindSpeed windSpeed = windSpeedResult.getCurrentWindSpeed();
                            if (windSpeed == WindSpeed.AUTO) {
                                tempViewUpdate.get().onUpdateFan(Fan.AUTO);
                            } else if (windSpeed == WindSpeed.HIGH) {
                                tempViewUpdate.get().onUpdateFan(Fan.HIGH);
                            } else if (windSpeed == WindSpeed.MIDDLE) {
                                tempViewUpdate.get().onUpdateFan(Fan.MIDDLE);
                            } else if (windSpeed == WindSpeed.LOW) {
                                tempViewUpdate.get().onUpdateFan(Fan.LOW);
                            } else if (windSpeed == WindSpeed.OPEN) {
                                tempViewUpdate.get().onUpdateFan(Fan.OPEN);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取当前的场景
     */
    public void requestScene(int reqId) {
        // Only the three scene modes known to controlScene are forwarded. Any other value leaves
        // the view unchanged.
        func.obtainSceneMode(reqId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainSceneModeResult>() {
                    @Override
                    public void call(ObtainSceneModeResult sceneModeResult) {
                        if (tempViewUpdate.get() != null && counter.get() == 0) {
                            SceneMode sceneMode = sceneModeResult.getCurrentSceneMode();
                            if (sceneMode == SceneMode.ENERGY_CONSERVATION) {
                                tempViewUpdate.get().onUpdateScene(Scene.ECT);
                            } else if (sceneMode == SceneMode.LEAVE_HOME) {
                                tempViewUpdate.get().onUpdateScene(Scene.AWAY);
                            } else if (sceneMode == SceneMode.EXIT_SCENE) {
                                tempViewUpdate.get().onUpdateScene(Scene.EXIT_SCENE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取当前单位
     */
    public void requestUnit(int reqId) {
        // Gated by counter even though controlUnit never changes counter; only the pending
        // commands of the other control methods hold this reading back.
        func.obtainTemperatureUnit(reqId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainTemperatureUnitResult>() {
                    @Override
                    public void call(ObtainTemperatureUnitResult temperatureUnitResult) {
                        if (tempViewUpdate.get() != null && counter.get() == 0) {
                            TemperatureUnit unit = temperatureUnitResult.getCurrentTemperatureUnit();
                            if (unit == TemperatureUnit.CENTIGRADE) {
                                tempViewUpdate.get().onUpdateUnit(Unit.C);
                            } else if (unit == TemperatureUnit.FAHRENHEIT) {
                                tempViewUpdate.get().onUpdateUnit(Unit.F);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取室内温度
     */
    public void requestIndoorTemp(int reqId) {
        func.obtainIndoorTemperature(reqId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainIndoorTemperatureResult>() {
                    @Override
                    public void call(ObtainIndoorTemperatureResult indoorTemperatureResult) {
                        // This is the only poll not gated by counter, because no control method
                        // here changes the indoor temperature.
                        if (tempViewUpdate.get() != null) {
                            tempViewUpdate.get().onUpdateIndoorTemp((float) indoorTemperatureResult.getIndoorTemperature());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取目标温度
     */
    public void requestHeatOrCool(int reqId) {
        func.obtainTemperature(reqId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainTemperatureResult>() {
                    @Override
                    public void call(ObtainTemperatureResult temperatureResult) {
                        if (tempViewUpdate.get() != null && counter.get() == 0) {
                            // The device's double reading is narrowed to float for the view. It is
                            // held back while any command is pending, including one from
                            // controlHeatAndCool.
                            tempViewUpdate.get().onUpdateHeatOrCool((float) temperatureResult.getCurrentTemperature());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取目标温度
     */
    public void requestHeatAndCool(int reqId) {
        func.obtainAutoModeTemperature(reqId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainAutoModeTemperatureResult>() {
                    @Override
                    public void call(ObtainAutoModeTemperatureResult autoModeTemperatureResult) {
                        if (tempViewUpdate.get() != null && counter.get() == 0) {
                            // Heating is passed before refrigeration, matching the argument order
                            // of onUpdateHeatAndCool and the restore in controlHeatAndCool.
                            tempViewUpdate.get().onUpdateHeatAndCool((float) autoModeTemperatureResult.getCurrentHeatingTemperature(),
                                    (float) autoModeTemperatureResult.getCurrentRefrigeraTemperature());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    // -------------------------------- 控制类 --------------------------------

    /**
     * 控制开关
     */
    public void controlSwitch(int reqId, final Switch oldSwitch, final Switch newSwitch) {
        // Nothing is sent when the value is unchanged; this includes both being null. A null
        // newSwitch with a non-null oldSwitch leaves aSwitch null, so no command goes out and
        // counter is not touched.
        if (oldSwitch != newSwitch) {
            com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch aSwitch = null;
            if (newSwitch == Switch.ON) {
                aSwitch = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch.OPEN;
            } else if (newSwitch == Switch.OFF) {
                aSwitch = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Switch.CLOSE;
            }
            if (aSwitch != null) {
                // Incrementing before the send makes poll replies arriving in the meantime get
                // dropped. Exactly one of the two callbacks below decrements it again, which keeps
                // the count balanced.
                counter.incrementAndGet();
                func.controlSwitch(reqId, aSwitch).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ControlSwitchResult>() {
                            @Override
                            public void call(ControlSwitchResult controlSwitchResult) {
                                // Success only releases the counter. The confirmed value reaches
                                // the view through the next poll once the counter is back to zero.
                                counter.decrementAndGet();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure, oldSwitch is pushed back so the view shows the state
                                // before the attempt; this is skipped when oldSwitch is null. The
                                // decrement still runs either way.
                                if (tempViewUpdate.get() != null && (oldSwitch != null)) {
                                    tempViewUpdate.get().onUpdateSwitch(oldSwitch);
                                }
                                counter.decrementAndGet();
                            }
                        });
            }
        }
    }

    /**
     * 控制模式
     */
    public void controlMode(int reqId, final Mode oldMode, final Mode newMode) {
        // Same pattern as controlSwitch. The newMode-to-SDK mapping is the reverse of
        // requestMode's, and a null or unmapped newMode sends nothing.
        if (oldMode != newMode) {
            com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode mode = null;
            if (newMode == Mode.HEAT) {
                mode = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.HEATING;
            } else if (newMode == Mode.COOL) {
                mode = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.REFRIGETATION;
            } else if (newMode == Mode.HEAT_COOL) {
                mode = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.AUTO;
            } else if (newMode == Mode.AERATION) {
                mode = com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode.BLAST;
            }
            if (mode != null) {
                // Holds back poll updates until one of the two callbacks below runs.
                counter.incrementAndGet();
                func.controlMode(reqId, mode).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ControlModeResult>() {
                            @Override
                            public void call(ControlModeResult controlModeResult) {
                                counter.decrementAndGet();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Restores the mode that was shown before the attempt, unless it
                                // was null.
                                if (tempViewUpdate.get() != null && (oldMode != null)) {
                                    tempViewUpdate.get().onUpdateMode(oldMode);
                                }
                                counter.decrementAndGet();
                            }
                        });
            }
        }
    }

    /**
     * 控制风速
     */
    public void controlFan(int reqId, final Fan oldFan, final Fan newFan) {
        // Same pattern as controlSwitch, for wind speed. All five Fan values map one-to-one onto
        // WindSpeed.
        if (oldFan != newFan) {
            WindSpeed windSpeed = null;
            if (newFan == Fan.AUTO) {
                windSpeed = WindSpeed.AUTO;
            } else if (newFan == Fan.HIGH) {
                windSpeed = WindSpeed.HIGH;
            } else if (newFan == Fan.MIDDLE) {
                windSpeed = WindSpeed.MIDDLE;
            } else if (newFan == Fan.LOW) {
                windSpeed = WindSpeed.LOW;
            } else if (newFan == Fan.OPEN) {
                windSpeed = WindSpeed.OPEN;
            }
            if (windSpeed != null) {
                // Counter increment paired with exactly one decrement below, in either outcome.
                counter.incrementAndGet();
                func.controlWindSpeed(reqId, windSpeed).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ControlWindSpeedResult>() {
                            @Override
                            public void call(ControlWindSpeedResult controlWindSpeedResult) {
                                counter.decrementAndGet();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Restores the previous fan speed on failure, unless it was null.
                                if (tempViewUpdate.get() != null && (oldFan != null)) {
                                    tempViewUpdate.get().onUpdateFan(oldFan);
                                }
                                counter.decrementAndGet();
                            }
                        });
            }
        }
    }

    /**
     * 控制场景
     */
    public void controlScene(int reqId, final Scene oldScene, final Scene newScene) {
        // Same pattern as controlSwitch, for scenes. Only ECT, AWAY and EXIT_SCENE map to an SDK
        // scene mode.
        if (oldScene != newScene) {
            SceneMode sceneMode = null;
            if (newScene == Scene.ECT) {
                sceneMode = SceneMode.ENERGY_CONSERVATION;
            } else if (newScene == Scene.AWAY) {
                sceneMode = SceneMode.LEAVE_HOME;
            } else if (newScene == Scene.EXIT_SCENE) {
                sceneMode = SceneMode.EXIT_SCENE;
            }
            if (sceneMode != null) {
                // Holds back polling updates while the scene command is pending.
                counter.incrementAndGet();
                func.controlSceneMode(reqId, sceneMode).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ControlSceneModeResult>() {
                            @Override
                            public void call(ControlSceneModeResult controlSceneModeResult) {
                                counter.decrementAndGet();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Restores the previous scene on failure, unless it was null.
                                if (tempViewUpdate.get() != null && (oldScene != null)) {
                                    tempViewUpdate.get().onUpdateScene(oldScene);
                                }
                                counter.decrementAndGet();
                            }
                        });
            }
        }
    }

    /**
     * 控制单位
     */
    public void controlUnit(int reqId, final Unit unit) {
        // Unlike the other control methods, this one compares no old value and leaves counter
        // alone, so it sends a command on every call with C or F. A null or other unit sends
        // nothing and calls no callback.
        TemperatureUnit temperatureUnit = null;
        if (unit == Unit.C) {
            temperatureUnit = TemperatureUnit.CENTIGRADE;
        } else if (unit == Unit.F) {
            temperatureUnit = TemperatureUnit.FAHRENHEIT;
        }
        if (temperatureUnit != null) {
            func.controlTemperatureUnit(reqId, temperatureUnit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ControlTemperatureUnitResult>() {
                @Override
                public void call(ControlTemperatureUnitResult controlTemperatureUnitResult) {
                    // Success reports (unit, null) and failure reports (null, throwable). Both
                    // calls use tempUnitView, which only the second constructor sets.
                    tempUnitView.controlTempUnit(unit, null);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    tempUnitView.controlTempUnit(null, throwable);
                }
            });
        }
    }

    /**
     * 控制单一目标温度
     */
    public void controlHeatOrCool(int reqId, final float oldTemp, final float newTemp) {
        // The check uses exact float equality: 22.5f against 22.5f sends nothing, but any tiny
        // difference sends newTemp.
        if (oldTemp != newTemp) {
            counter.incrementAndGet();
            func.controlTemperature(reqId, newTemp).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ControlTemperatureResult>() {
                        @Override
                        public void call(ControlTemperatureResult controlTemperatureResult) {
                            // Releases the counter; the device's accepted temperature then arrives
                            // through requestHeatOrCool on a later poll.
                            counter.decrementAndGet();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (tempViewUpdate.get()!=null) {
                                // Restores oldTemp in the view on failure, then releases the
                                // counter.
                                tempViewUpdate.get().onUpdateHeatOrCool(oldTemp);
                            }
                            counter.decrementAndGet();
                        }
                    });
        }
    }

    /**
     * 控制双目标温度
     */
    public void controlHeatAndCool(int reqId, final float oldHeat, final float newHeat, final float oldCool, final float newCool) {
        // A change to either value sends both. newCool is passed before newHeat: heat going 20 to
        // 21 with cool staying at 26 sends (26.0, 21.0). This order is the reverse of
        // onUpdateHeatAndCool(heat, cool).
        if (oldHeat != newHeat || oldCool != newCool) {
            counter.incrementAndGet();
            func.controlAutoModeTemperature(reqId, (double)newCool, (double) newHeat).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ControlAutoModeTemperatureResult>() {
                        @Override
                        public void call(ControlAutoModeTemperatureResult controlAutoModeTemperatureResult) {
                            // Success only decrements; the new pair shows up through
                            // requestHeatAndCool once no command is pending.
                            counter.decrementAndGet();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (tempViewUpdate.get()!=null) {
                                // On failure, both previous values are restored together, heat
                                // first, then the counter is released.
                                tempViewUpdate.get().onUpdateHeatAndCool(oldHeat, oldCool);
                            }
                            counter.decrementAndGet();
                        }
                    });
        }
    }
}
