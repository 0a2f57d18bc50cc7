/*
 * Refreshes and changes the cached state of a temperature controller device and tells the app
 * through a local broadcast keyed by device id. obtainTemperatureData fetches indoor temperature,
 * power switch, mode, set temperature and unit together and folds them into the device's
 * TemperatureExtendData in DeviceCache. When the cached mode is AUTO, it also stores the separate
 * cooling and heating set points. controlTemperature sends a new set temperature and writes the
 * confirmed value into the same cache. obtainTemperatureData broadcasts whether it succeeds or
 * fails, while controlTemperature broadcasts only after success.
 */
package com.velravik.video.mainpage.devicelist.card.temperature;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.VelravikApplication;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraintUtil;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.TemperatureControllerFunc;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ControlTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainAutoModeTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainModeResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainSwitchResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.result.ObtainTemperatureUnitResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func6;
import rx.schedulers.Schedulers;

public class TemperatureHelper {
    private static final String TAG = TemperatureHelper.class.getSimpleName();
    /**
     * Intent action for the update broadcast; the device id travels in the device_id extra.
     */
    public static final String ACTION_TEMPERATURE = "ACTION_TEMPERATURE";

    public void obtainTemperatureData(final Device device) {
        final TemperatureControllerFunc func = new TemperatureControllerFunc();
        try {
            // A fresh function object is bound to the device here, before any request is built.
            func.install(device);
            // just(null) followed by observeOn(newThread) moves the flatMap below, and so the
            // building of every request, off the calling thread.
            Observable.just(null).observeOn(Schedulers.newThread())
                    .flatMap(new Func1<Object, Observable<TemperatureExtendData>>() {
                        @Override
                        public Observable<TemperatureExtendData> call(Object o) {
                            // zip waits for one item from the device and from each of the five
                            // requests, then combines them once; if any request fails, the whole
                            // zip fails and control passes to the error subscriber.
                            return Observable.zip(Observable.just(device), func.obtainIndoorTemperature(1), func.obtainSwitch(1),
                                    func.obtainMode(1), func.obtainTemperature(1), func.obtainTemperatureUnit(1), new Func6<Device, ObtainIndoorTemperatureResult, ObtainSwitchResult,
                                            ObtainModeResult, ObtainTemperatureResult, ObtainTemperatureUnitResult, TemperatureExtendData>() {
                                        @Override
                                        public TemperatureExtendData call(Device device, ObtainIndoorTemperatureResult obtainIndoorTemperatureResult, ObtainSwitchResult obtainSwitchResult,
                                                                          ObtainModeResult obtainModeResult, ObtainTemperatureResult obtainTemperatureResult,
                                                                          ObtainTemperatureUnitResult obtainTemperatureUnitResult) {
                                            // Looks the device up in DeviceCache by id and writes
                                            // into its extend data, creating and attaching a
                                            // TemperatureExtendData the first time none is
                                            // present.
                                            DeviceExtendData extendData = DeviceCache.getInstance().getDevice(device.getDeviceId()).getExtendData();
                                            if (extendData == null) {
                                                extendData = new TemperatureExtendData();
                                                DeviceCache.getInstance().getDevice(device.getDeviceId()).setExtendData(extendData);
                                            }
                                            ((TemperatureExtendData) extendData).setPowerStatus(obtainSwitchResult.getCurrentSwitch());
                                            ((TemperatureExtendData) extendData).setIndoorTemperature((float)obtainIndoorTemperatureResult.getIndoorTemperature());
                                            // The set temperature goes into the cold or heat slot
                                            // according to the reported mode; a null mode is
                                            // stored as refrigeration, and any other mode updates
                                            // neither the mode nor a set point.
                                            if (obtainModeResult.getCurrentMode() == Mode.REFRIGETATION){
                                                ((TemperatureExtendData) extendData).setMode(Mode.REFRIGETATION);
                                                ((TemperatureExtendData) extendData).setCurTemperatureCold((float)obtainTemperatureResult.getCurrentTemperature());
                                            }
                                            else if (obtainModeResult.getCurrentMode() == Mode.HEATING){
                                                ((TemperatureExtendData) extendData).setMode(Mode.HEATING);
                                                ((TemperatureExtendData) extendData).setCurTemperatureHeat((float)obtainTemperatureResult.getCurrentTemperature());
                                            } else if (obtainModeResult.getCurrentMode() == null){
                                                ((TemperatureExtendData) extendData).setMode(Mode.REFRIGETATION);
                                                ((TemperatureExtendData) extendData).setCurTemperatureCold((float)obtainTemperatureResult.getCurrentTemperature());
                                            }
                                            ((TemperatureExtendData) extendData).setUnit(obtainTemperatureUnitResult.getCurrentTemperatureUnit());
                                            // Returns the cached object itself, so the next step
                                            // checks the mode stored in the cache.
                                            return (TemperatureExtendData) extendData;
                                        }
                                    });
                        }
                    }).flatMap(new Func1<TemperatureExtendData, Observable<ObtainAutoModeTemperatureResult>>() {
                @Override
                public Observable<ObtainAutoModeTemperatureResult> call(TemperatureExtendData temperatureExtendData) {
                    // In AUTO mode the separate cooling and heating set points are fetched; in any
                    // other mode a plain Exception is emitted, which skips the doOnNext step and
                    // goes to the error subscriber, and that subscriber still broadcasts.
                    return temperatureExtendData.getMode() == Mode.AUTO ? func.obtainAutoModeTemperature(1) : Observable.error(new Exception());
                }
            }).doOnNext(new Action1<ObtainAutoModeTemperatureResult>() {
                @Override
                public void call(ObtainAutoModeTemperatureResult obtainAutoModeTemperatureResult) {
                    // Same lookup-or-create as above, then both AUTO set points are stored: the
                    // cooling value in the cold slot and the heating value in the heat slot.
                    DeviceExtendData extendData = DeviceCache.getInstance().getDevice(device.getDeviceId()).getExtendData();
                    if (extendData == null) {
                        extendData = new TemperatureExtendData();
                        DeviceCache.getInstance().getDevice(device.getDeviceId()).setExtendData(extendData);
                    }
                    ((TemperatureExtendData) extendData).setCurTemperatureCold((float)obtainAutoModeTemperatureResult.getCurrentRefrigeraTemperature());
                    ((TemperatureExtendData) extendData).setCurTemperatureHeat((float)obtainAutoModeTemperatureResult.getCurrentHeatingTemperature());
                }
            }).subscribe(new Action1<ObtainAutoModeTemperatureResult>() {
                @Override
                public void call(ObtainAutoModeTemperatureResult obtainAutoModeTemperatureResult) {
                    // Success path: the broadcast goes out after the AUTO set points are cached.
                    notifyTemperatureData(device);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Failed requests and the short-circuit for any mode other than AUTO both
                    // arrive here, and the broadcast is sent anyway, so listeners are told even
                    // when only part of the data was written.
                    notifyTemperatureData(device);
                }
            });


        } catch (NotSupportFuncException e) {
            // When NotSupportFuncException is thrown while the chain is being set up, the
            // exception is printed and no broadcast is sent.
            e.printStackTrace();
        }

    }

    /**
     * Sends a new set temperature and, once the device answers, records the returned temperature
     * in the slot that matches mode; any mode other than REFRIGETATION or HEATING records nothing
     * but still broadcasts.
     */
    public void controlTemperature(final Device device, final float temp, final Mode mode){
        final TemperatureControllerFunc func = new TemperatureControllerFunc();
        try {
            func.install(device);
            func.controlTemperature(1, temp)
                    .subscribe(new Action1<ControlTemperatureResult>() {
                        @Override
                        public void call(ControlTemperatureResult controlTemperatureResult) {
                            DeviceExtendData extendData = DeviceCache.getInstance().getDevice(device.getDeviceId()).getExtendData();
                            if (extendData == null) {
                                extendData = new TemperatureExtendData();
                                DeviceCache.getInstance().getDevice(device.getDeviceId()).setExtendData(extendData);
                            }
                            // The value stored is the temperature reported back in the result, not
                            // the temp argument that was requested.
                            if (mode == Mode.REFRIGETATION)
                                ((TemperatureExtendData) extendData).setCurTemperatureCold((float)controlTemperatureResult.getCurrentTemperature());
                            else if ( mode == Mode.HEATING)
                                ((TemperatureExtendData) extendData).setCurTemperatureHeat((float)controlTemperatureResult.getCurrentTemperature());
                            notifyTemperatureData(device);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });

        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends ACTION_TEMPERATURE with the device id through LocalBroadcastManager, so only receivers
     * in this app process get it.
     */
    private void notifyTemperatureData(Device device) {
        Intent it = new Intent();
        it.setAction(ACTION_TEMPERATURE);
        it.putExtra("device_id", device.getDeviceId());
        LocalBroadcastManager.getInstance(VelravikApplication.get()).sendBroadcast(it);
    }


    public void obtainTemperatureStep(Device device){
        IotDeviceConstraintUtil.getIotDeviceConstranintByFunc(device.getDeviceId(), TemperatureControllerFunc.class)
               .subscribe(new Action1<HashMap<SupportControlCmd, IotDeviceConstraint>>() {
                   @Override
                   public void call(HashMap<SupportControlCmd, IotDeviceConstraint> map) {

                   }
               }, new Action1<Throwable>() {
                   @Override
                   public void call(Throwable throwable) {

                   }
               });
    }

}
