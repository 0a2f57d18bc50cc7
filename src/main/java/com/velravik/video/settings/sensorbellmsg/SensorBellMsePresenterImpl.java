/*
 * Reads and sets the ring status of a sensor bell device through the IoT device service, and
 * reports results to a SensorBellMsgView on the main thread. A successful set is reported as the
 * string "success" and a failed one as the error's message, which the view tells apart. When the
 * call chain throws NotSupportFuncException, the exception is only printed and the view hears
 * nothing.
 */
package com.velravik.video.settings.sensorbellmsg;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.sensorbell.constant.RingStatus;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ControlRingStatusResult;
import com.velravik.sdk.iotdevice.func.sensorbell.result.ObtainRingStatusResult;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SensorBellMsePresenterImpl implements SensorBellMsgPresenter {
    /**
     * The view that receives every result. The callbacks call it without a null check.
     */
    private SensorBellMsgView sensorBellMsgView;

    public SensorBellMsePresenterImpl(SensorBellMsgView sensorBellMsgView) {
        this.sensorBellMsgView = sensorBellMsgView;
    }


    /**
     * A read failure goes to the empty error action, so the toggle stays as it was.
     */
    public void obtainRingState(Device device) {
        try {
            Velravik.get().getIotDeviceService()
                    .getSensorBellFunc(device)
                    .obtainRingStatus(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ObtainRingStatusResult>() {
                        @Override
                        public void call(ObtainRingStatusResult obtainRingStatusResult) {
                            sensorBellMsgView.onGetRingState(obtainRingStatusResult.getRingStatus());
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

    public void controlRingState(Device device,final RingStatus ringStatus) {
        try {
            Velravik.get().getIotDeviceService()
                    .getSensorBellFunc(device)
                    .controlRingStatus(1,ringStatus)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ControlRingStatusResult>() {
                        @Override
                        public void call(ControlRingStatusResult controlRingStatusResult) {
                            // The fixed text "success" is the signal SensorBellMsgActivity checks
                            // for. Any other string counts as a failure.
                            sensorBellMsgView.onControlRingState("success");
                        }
                    },new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // The message may be null; the activity then shows a generic failure.
                            sensorBellMsgView.onControlRingState(throwable.getMessage());
                        }
                    });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

}
