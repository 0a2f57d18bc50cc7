/*
 * Drives the light control screen. Each action reads the device through the model, calls the SDK's
 * smart-light function, and pushes the results back to the view on the Android main thread. The
 * view is held weakly, and getView throws IllegalAccessException once it has been collected. Every
 * view call catches that exception and prints it, so results that arrive after the screen is gone
 * are dropped. Brightness, power and color changes show a loading indicator before the request and
 * hide it when the SDK request completes or fails. loadData first shows cached light state, then
 * fetches live values and overwrites it.
 */
package com.velravik.video.light.presenter;

import android.graphics.Color;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraintUtil;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.iotdevice.func.smartlight.SmartLightFunc;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlColorThemeResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ControlLightPowerStatusResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.light.LightView;
import com.velravik.video.light.model.LightModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class LightPresenterImpl implements LightPresenter {

    LightModel model;
    /**
     * Held weakly so the presenter does not keep a destroyed view alive; always read it through
     * getView, never directly.
     */
    WeakReference<LightView> view;

    public LightPresenterImpl(LightModel model, LightView view) {
        this.model = model;
        this.view = new WeakReference<>(view);
    }

    /**
     * Throws instead of returning null, so inside each caller's try block the first missing view
     * skips all remaining view calls in that block.
     */
    private LightView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("light view is recycled");
        }
        return view.get();
    }

    @Override
    public void loadData(String deivceID) {
        // Errors from the device lookup are ignored here, so a failed load leaves the view
        // unchanged and shows no error.
        model.getDevice(deivceID).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {
                try {
                    String title = device.getAlias();
                    getView().onGetTitle(title);
                    // Any state other than ONLINE shows the offline view and skips the live fetch
                    // of power, color and brightness.
                    if (device.getOnlineType() != OnlineType.ONLINE){
                        getView().showOffline();
                    }else {
                        loadOnline(device);
                    }

                    // Runs after either branch, so ownership is reported for offline devices as
                    // well as online ones.
                    getView().onGetDeviceIsMine(DeviceHelper.isMyDevice(device));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void setBrightness(final String deivceID, final int brightness) {
        try {
            // The loading indicator is shown before the device lookup and is hidden later by the
            // control request's callbacks.
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        model.getDevice(deivceID).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    getView().hideLoading();
                    getView().showError(e.getMessage());
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(Device device) {
                if (device != null) {
                    try {

                        // The view is updated from the brightness the device reports back in its
                        // result, not from the requested value.
                        Velravik.get().getIotDeviceService()
                                .getSmartLightFunc(device)
                                .controlLightBrightness(8912, brightness)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ControlLightBrightnessResult>() {
                                    @Override
                                    public void onCompleted() {
                                        try {
                                            getView().hideLoading();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        try {
                                            getView().hideLoading();
                                            getView().showError(e.getMessage());
                                        } catch (IllegalAccessException e1) {
                                            e1.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onNext(ControlLightBrightnessResult controlLightBrightnessResult) {
                                        try {
                                            getView().onGetBrightness(controlLightBrightnessResult.getCurrentBightness());
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    } catch (NotSupportFuncException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void setPowerOnOff(final String mDeivceID) {
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        model.getDevice(mDeivceID).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    getView().hideLoading();
                    getView().showError(e.getMessage());
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(final Device device) {
                if (device != null) {
                    LightExtendData led = model.getCachedLightData(device.getDeviceId());
                    if (led != null) {
                        // Any cached status other than ON, including null, maps to ON. For
                        // example, cached ON sends OFF, and cached OFF sends ON.
                        PowerStatus powerStatus = led.getPowerStatus() == PowerStatus.ON ? PowerStatus.OFF : PowerStatus.ON;
                        try {
                            Velravik.get().getIotDeviceService()
                                    .getSmartLightFunc(device)
                                    .controlLightPowerStatus(1289, powerStatus)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<ControlLightPowerStatusResult>() {
                                        @Override
                                        public void onCompleted() {
                                            try {
                                                getView().hideLoading();
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            try {
                                                getView().hideLoading();
                                                getView().showError(e.getMessage());
                                            } catch (IllegalAccessException e1) {
                                                e1.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onNext(ControlLightPowerStatusResult controlLightPowerStatusResult) {
                                            try {
                                                // hideLoading is called here as well as in
                                                // onCompleted, so the indicator clears as soon as
                                                // the result arrives.
                                                getView().hideLoading();
                                                getView().onGetPowerStatus(controlLightPowerStatusResult.getPowerStatus());
                                                // Only when the result reports ON is the color shown
                                                // again, and it is taken from the device object's
                                                // extend data. A result of OFF updates the power
                                                // status alone.
                                                if (controlLightPowerStatusResult.getPowerStatus() == PowerStatus.ON && device != null
                                                        && device.getExtendData() != null
                                                        && device.getExtendData() instanceof LightExtendData) {
                                                    LightExtendData led = (LightExtendData) device.getExtendData();
                                                    getView().onGetColor(led.getLightColor());
                                                }
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (NotSupportFuncException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without cached light data no toggle target can be derived, so no request
                        // is sent and only the loading indicator is hidden.
                        try {
                            getView().hideLoading();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setLightColor(final String mDeivceID, int color) {
        // Only the red, green and blue channels are kept and alpha is dropped. For example,
        // 0xFF3366CC gives r=51, g=102, b=204.
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);

        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        model.getDevice(mDeivceID).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    getView().hideLoading();
                    getView().showError(e.getMessage());
                    // On a lookup failure the view is reset to the cached color, if any, so it
                    // shows the last known color rather than the one that was not applied.
                    LightExtendData ledInCache = model.getCachedLightData(mDeivceID);
                    if (ledInCache != null) {
                        getView().onGetColor(ledInCache.getLightColor());
                    }
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onNext(Device d) {
                if (d != null) {
                    try {
                        Velravik.get().getIotDeviceService()
                                .getSmartLightFunc(d)
                                .controlLightColor(1289, new LightColor(r, g, b))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<ControlLightColorResult>() {
                                    @Override
                                    public void onCompleted() {
                                        try {
                                            getView().hideLoading();
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        try {
                                            getView().hideLoading();
                                            getView().showError(e.getMessage());
                                            // Same rollback as the outer onError: after a failed
                                            // control request the view goes back to the cached
                                            // color.
                                            LightExtendData ledInCache = model.getCachedLightData(mDeivceID);
                                            if (ledInCache != null) {
                                                getView().onGetColor(ledInCache.getLightColor());
                                            }
                                        } catch (IllegalAccessException e1) {
                                            e1.printStackTrace();
                                        }

                                    }

                                    @Override
                                    public void onNext(ControlLightColorResult controlLightBrightnessResult) {
                                        try {
                                            getView().hideLoading();
                                            // Shows the color returned in the device's result
                                            // rather than the locally built r, g, b value.
                                            getView().onGetColor(controlLightBrightnessResult.getColor());
                                        } catch (IllegalAccessException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    } catch (NotSupportFuncException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void checkSupportTimeTask(final String deivceID) {
        // Fetches the constraint map of the device's smart-light function. Lookup errors are
        // ignored, so in that case the view receives no answer.
        IotDeviceConstraintUtil.getIotDeviceConstranintByFunc(deivceID, SmartLightFunc.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<HashMap<SupportControlCmd, IotDeviceConstraint>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HashMap<SupportControlCmd, IotDeviceConstraint> map) {
                        try {
                            // Timed tasks count as supported only when the map has an entry for
                            // CONTROL_SMART_LIGHT_DEFINITE_TIME. Other keys are not checked.
                            getView().onGetSupportTimeTask(map.containsKey(SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void setColorTheme(String deivceID, LightColorTheme colorTheme) {
        try {
            // Reads the device straight from the cache instead of through the model, and shows no
            // loading indicator. No observeOn is applied, so onNext runs on the thread the SDK
            // stream emits on. Errors are ignored.
            SmartLightFunc func = Velravik.get().getIotDeviceService().getSmartLightFunc(DeviceCache.getInstance().getDevice(deivceID));
            func.controlColorTheme(189223, colorTheme).subscribe(new Subscriber<ControlColorThemeResult>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(ControlColorThemeResult controlColorThemeResult) {
                    // The view is updated only when the result and its color theme are both
                    // non-null.
                    if (controlColorThemeResult != null && controlColorThemeResult.getColorTheme() != null) {
                        try {
                            getView().onGetColorTheme(controlColorThemeResult.getColorTheme());
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only for online devices. It shows cached values at once, then shows the loading
     * indicator while power, color and brightness are fetched live.
     */
    private void loadOnline(final Device device) {
        final String deivceID = device.getDeviceId();
        final LightExtendData ledInCache = model.getCachedLightData(deivceID);
        if (ledInCache != null) {
            try {
                getView().onGetBrightness(ledInCache.getBrightness());
                getView().onGetPowerStatus(ledInCache.getPowerStatus());
                getView().onGetColor(ledInCache.getLightColor());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // zipWith pairs the power status with the color, emitting one combined item per pair. If
        // either stream fails, the combined stream fails too.
        Observable<LightExtendData> fetchLedObservable = model.getLightPowerStatus(deivceID)
                .zipWith
                        (model.getLightColor(deivceID), new Func2<PowerStatus, LightColor, LightExtendData>() {
                            @Override
                            public LightExtendData call(PowerStatus powerStatus, LightColor color) {
                                // A fresh LightExtendData is built here, so this path never writes
                                // into the cached object returned by getCachedLightData.
                                LightExtendData led = new LightExtendData();
                                led.setPowerStatus(powerStatus);
                                led.setColor(color);
                                return led;
                            }
                        });

        // Brightness is zipped in third. A null brightness leaves the new object's brightness
        // unset instead of failing.
        fetchLedObservable.zipWith(model.getLightBrightness(deivceID), new Func2<LightExtendData, Long, LightExtendData>() {
            @Override
            public LightExtendData call(LightExtendData lightExtendData, Long brightness) {
                if (brightness != null) {
                    lightExtendData.setBrightness(brightness);
                }
                return lightExtendData;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LightExtendData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failed fetch, such as a cache miss or NotSupportFuncException from the
                // model, hides loading and shows the error message. The cached values shown
                // earlier stay on screen.
                try {
                    getView().hideLoading();
                    getView().showError(e.getMessage());
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void onNext(LightExtendData lightExtendData) {
                try {
                    getView().hideLoading();
                    // Overwrites all three cached values shown at the start of loadOnline with the
                    // live ones.
                    getView().onGetBrightness(lightExtendData.getBrightness());
                    getView().onGetColor(lightExtendData.getLightColor());
                    getView().onGetPowerStatus(lightExtendData.getPowerStatus());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
