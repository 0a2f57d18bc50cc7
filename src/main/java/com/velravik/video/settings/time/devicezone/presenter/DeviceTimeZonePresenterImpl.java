/*
 * Picks a zone list for a device id and delivers it to the view on the main thread. The device is
 * looked up in DeviceCache, and a cache miss is treated like any device without SYLPH, so it gets
 * getTimeZones. The chosen Observable is observed on the main thread, and its list goes to
 * onGetTimeZones when a view is present. A failure reaches no view method.
 */
package com.velravik.video.settings.time.devicezone.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.settings.time.devicezone.DeviceTimeZoneView;
import com.velravik.video.settings.time.devicezone.model.DeviceTimeZoneModel;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Air monitors (SYLPH) get the numbered zone list, every other device the camera zone list.
 */
public class DeviceTimeZonePresenterImpl implements DeviceTimeZonePresenter {
    DeviceTimeZoneModel model;
    DeviceTimeZoneView view;

    /**
     * Model and view are fixed at construction; the view is checked for null only at delivery
     * time.
     */
    public DeviceTimeZonePresenterImpl(DeviceTimeZoneModel model, DeviceTimeZoneView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviceId) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        Observable<List<String>> zones;
        if (device != null && device.getProductTypes().contains(ProductType.SYLPH)) {
            zones = model.getAqiTimeZone(VelravikApplication.get());
        } else {
            zones = model.getTimeZones(VelravikApplication.get());
        }
        // With DeviceTimeZoneModelImpl both lists come from Observable.just, so they are ready at
        // subscribe time; observeOn still posts delivery to the main thread.
        zones.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> list) {
                        if (view != null) {
                            view.onGetTimeZones(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
