/*
 * Asks the device SDK for a device's magnet state and hands the result to the view on the Android
 * main thread. It holds the view it was built with and reports back only through showMagnetState.
 * A failed request is dropped, as is a device whose magnet function is not supported, so in those
 * cases the view is not updated.
 */
package com.velravik.video.sensor.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.magnet.reault.ObtainMagnetStateResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.sensor.view.ISensorView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SensorPresenterImpl implements ISensorPresenter {
    ISensorView sensorView;

    public SensorPresenterImpl(ISensorView sensorView) {
        this.sensorView = sensorView;
    }

    @Override
    public void obtainMagnetState(Device device) {
        try {
            // getMagnetFunc throws NotSupportFuncException before any request is made when the
            // device has no magnet function; the catch below only logs it.
            Velravik.get().getIotDeviceService().getMagnetFunc(device)
                    .obtainMagnetState(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ObtainMagnetStateResult>() {
                        // Runs on the main thread because of observeOn above, so the view may
                        // touch its widgets directly.
                        @Override public void call(ObtainMagnetStateResult obtainMagnetStateResult) {
                            sensorView.showMagnetState(obtainMagnetStateResult.getMagnetStatus());
                        }
                    }, new Action1<Throwable>() {
                        // Errors from the request end here with no call to the view, so the view
                        // keeps whatever image it already showed.
                        @Override public void call(Throwable throwable) {

                        }
                    });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }
}
