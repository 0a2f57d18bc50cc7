/*
 * Implements the light model by reading devices from the shared device cache and querying the
 * physical light through the SDK's smart-light function. Each remote query first wraps the cached
 * device in a one-item stream and then flatMaps it. A missing device becomes an error stream, and
 * a device without light support turns its NotSupportFuncException into an error stream. Otherwise
 * the SDK result is unwrapped to a single value. getCachedLightData reads the same cache
 * synchronously and returns null instead of an error.
 */
package com.velravik.video.light.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightBrightnessResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightColorResult;
import com.velravik.sdk.iotdevice.func.smartlight.result.ObtainLightPowerStatusResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.entity.device.extend.LightExtendData;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;
import rx.functions.Func1;

public class LightModelImpl implements LightModel {

    /**
     * The cache lookup runs when this method is called, not when the stream is subscribed, so the
     * stream carries the device as it was at call time. A device absent from the cache is emitted
     * as a null item, not as an error, which is why every caller checks for null.
     */
    @Override
    public Observable<Device> getDevice(String deviceID) {
        //设备信息
        return Observable.just(DeviceCache.getInstance().getDevice(deviceID));
    }

    /**
     * Returns null in three cases: the device is not cached, it has no extend data, or its extend
     * data is not light data. Callers cannot tell these cases apart and treat all of them as "no
     * cached light state".
     */
    @Override
    public LightExtendData getCachedLightData(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            DeviceExtendData extendData = device.getExtendData();
            if (extendData != null && extendData instanceof LightExtendData) {
                return (LightExtendData) extendData;
            }
        }
        return null;
    }

    /**
     * On a cache miss this emits a plain Throwable carrying a message, while the color and power
     * queries emit DeviceNotInCacheError. The presenter shows e.getMessage() on failure, so this
     * message text is what reaches the view.
     */
    @Override
    public Observable<Long> getLightBrightness(final String deviceId) {
        return getDevice(deviceId).flatMap(new Func1<Device, Observable<Long>>() {
            @Override
            public Observable<Long> call(Device d) {
                Observable<Long> ret;
                if (d != null) {
                    try {
                        // getSmartLightFunc throws NotSupportFuncException when the device offers
                        // no light function. It is caught here and returned as an error stream so
                        // the subscriber's onError receives it like any other failure.
                        ret = Velravik.get().getIotDeviceService().getSmartLightFunc(d).obtainLightBrightness(189).flatMap(new Func1<ObtainLightBrightnessResult, Observable<Long>>() {
                            @Override
                            public Observable<Long> call(ObtainLightBrightnessResult obtainLightBrightnessResult) {
                                // Only the current brightness is kept from the SDK result. A null
                                // value passes through, and the presenter's zip leaves brightness
                                // unset in that case.
                                return Observable.just(obtainLightBrightnessResult.getCurrentBrightness());
                            }
                        });
                    } catch (NotSupportFuncException e) {
                        e.printStackTrace();
                        ret = Observable.error(e);
                    }
                } else {
                    ret = Observable.error(new Throwable("not found device in cache"));
                }
                return ret;
            }
        });
    }

    /**
     * Follows the same flow as getLightBrightness, but a device missing from the cache produces a
     * DeviceNotInCacheError.
     */
    @Override
    public Observable<LightColor> getLightColor(final String deviceId) {
        return getDevice(deviceId).flatMap(new Func1<Device, Observable<LightColor>>() {
            @Override
            public Observable<LightColor> call(Device d) {
                Observable<LightColor> ret;
                if (d != null) {
                    try {
                        ret = Velravik.get().getIotDeviceService().getSmartLightFunc(d).obtainLightColor(192332).flatMap(new Func1<ObtainLightColorResult, Observable<LightColor>>() {
                            @Override
                            public Observable<LightColor> call(ObtainLightColorResult obtainLightColorResult) {
                                return Observable.just(obtainLightColorResult.getColor());
                            }
                        });
                    } catch (NotSupportFuncException e) {
                        e.printStackTrace();
                        ret = Observable.error(e);
                    }
                } else {
                    ret = Observable.error(new DeviceNotInCacheError());
                }
                return ret;
            }
        });
    }

    /**
     * Follows the same flow as the other queries, unwrapping only the power status from the SDK
     * result. A cache miss produces DeviceNotInCacheError.
     */
    @Override
    public Observable<PowerStatus> getLightPowerStatus(final String deviceId) {
        return getDevice(deviceId).flatMap(new Func1<Device, Observable<PowerStatus>>() {
            @Override
            public Observable<PowerStatus> call(Device d) {
                Observable<PowerStatus> ret;
                if (d != null) {
                    try {
                        ret = Velravik.get().getIotDeviceService().getSmartLightFunc(d).obtainLightPowerStatus(7812)
                                .flatMap(new Func1<ObtainLightPowerStatusResult, Observable<PowerStatus>>() {
                                    @Override
                                    public Observable<PowerStatus> call(ObtainLightPowerStatusResult obtainLightPowerStatusResult) {
                                        return Observable.just(obtainLightPowerStatusResult.getPowerStatus());
                                    }
                                });
                    } catch (NotSupportFuncException e) {
                        e.printStackTrace();
                        ret = Observable.error(e);
                    }
                } else {
                    ret = Observable.error(new DeviceNotInCacheError());
                }
                return ret;
            }
        });
    }


}
