/*
 * Presenter between AqiNightActivity and the device SDK. installDevice wraps the given Device in a
 * BaseFunc, and every other method uses it to send an asynchronous request. Each result is moved
 * to the Android main thread and passed to the AqiNightView callbacks. The obtain methods fill the
 * screen's state. The control methods send the toggle or the time range and report "success" or
 * the error text back.
 */
package com.velravik.video.settings.aqinight;

import android.util.Log;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.base.constants.NightModeSwitch;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeFrequencyResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeTimeResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AqiNightPresenterImpl implements IAqiNightPresenter {
    /**
     * The view given at construction. Nothing here replaces or clears it.
     */
    private AqiNightView aqiNightView;
    /**
     * Null until installDevice runs, so installDevice must come first, because every obtain and
     * control call uses it.
     */
    private BaseFunc baseFunc;

    public AqiNightPresenterImpl(AqiNightView aqiNightParam) {
        this.aqiNightView = aqiNightParam;
    }

    public void installDevice(Device device) {
        // The install override only delegates to BaseFunc.install, so this behaves as the base
        // class built for ProductType.SYLPH.
        baseFunc = new BaseFunc(ProductType.SYLPH) {
            @Override
            public void install(Device device) throws NotSupportFuncException {
                super.install(device);
            }
        };
        try {
            // If the device is not supported, the exception is only printed. baseFunc keeps this
            // uninstalled instance, and later calls use it.
            baseFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取空气净化器夜间模式开启状态
     */
    @Override
    public void obtainNightMode() {
        // observeOn moves delivery to the main thread so the view callbacks can update widgets.
        baseFunc.obtainNightModeSwitch(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainNightModeSwitchResult>() {
                    @Override
                    public void call(ObtainNightModeSwitchResult obtainNightModeSwitchResult) {
                        if (aqiNightView != null) {
                            aqiNightView.onLoadNightMode(obtainNightModeSwitchResult.getNightModeSwitch());
                        }
                    }
                }, new Action1<Throwable>() {
                    // With an empty error handler, a failed read leaves the toggle and rows as
                    // they were and shows no message.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取空气净化器夜间模式开启时间范围
     */
    @Override
    public void obtainNightModeTime() {
        baseFunc.obtainNightModeTime(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainNightModeTimeResult>() {
                    @Override
                    public void call(ObtainNightModeTimeResult obtainNightModeTimeResult) {
                        if (aqiNightView != null) {
                            // The activity stores getStartMins and getEndMins for its picker
                            // checks as well as showing them.
                            aqiNightView.onLoadNightTime(obtainNightModeTimeResult.getStartMins(), obtainNightModeTimeResult.getEndMins());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void obtainNightModeFrequency() {
        Log.e("FREQUENCY","obtianNMF");
        baseFunc.obtainNightModeFrequency(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainNightModeFrequencyResult>() {
                    @Override
                    public void call(ObtainNightModeFrequencyResult obtainNightModeFrequencyResult) {
                        Log.e("FREQUENCY","检测间隔 ："+obtainNightModeFrequencyResult.getSecs());
                        if(aqiNightView!=null){
                            // Passes the interval in seconds, which onLoadFrequency turns into
                            // hours or minutes.
                            aqiNightView.onLoadFrequency(obtainNightModeFrequencyResult.getSecs());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("FREQUENCY","获取失败 检测间隔 ："+throwable.getMessage());
                    }
                });
    }

    /**
     * 控制空气净化器夜间模式开启状态
     */
    @Override
    public void controlNightModeState(NightModeSwitch nightModeSwitch) {
        baseFunc.controlNightModeSwitch(1, nightModeSwitch)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ControlNightModeSwitchResult>() {
                    @Override
                    public void call(ControlNightModeSwitchResult controlNightModeSwitchResult) {
                        if (aqiNightView != null) {
                            // The literal "success" is the token the activity compares for its
                            // success toast. Errors send throwable.toString() instead.
                            aqiNightView.onSetNightMode("success");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        aqiNightView.onSetNightMode(throwable.toString());
                    }
                });
    }

    @Override
    public void controlNightModeTime(int startTime, int endTime) {
        baseFunc.controlNightModeTime(1, startTime, endTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ControlNightModeTimeResult>() {
                    @Override
                    public void call(ControlNightModeTimeResult controlNightModeTimeResult) {
                        if (aqiNightView != null) {
                            // One reply triggers both callbacks, so the activity shows two toasts
                            // per save, whether it succeeds or fails.
                            aqiNightView.onSetStartTime("success");
                            aqiNightView.onSetEndTime("success");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        aqiNightView.onSetStartTime(throwable.toString());
                        aqiNightView.onSetEndTime(throwable.toString());
                    }
                });
    }
}
