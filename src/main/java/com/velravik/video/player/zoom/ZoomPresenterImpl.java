package com.velravik.video.player.zoom;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Zoom buttons of the player: a press starts the lens zoom, the release stops it after a delay.
 */
public class ZoomPresenterImpl {

    /** Device of the last zoom press; the stop goes to the same device. */
    private Device mDevice;

    public void zoomControl(Device device, PTZ ptz) {
        // Remembered so the later stop goes to this same device.
        mDevice = device;
        send(Observable.just(ptz));
    }

    /**
     * Sends STOP after delayMs, so a short press still zooms for a while.
     */
    public void ptzTimessStop(long delayMs) {
        // A stop without an earlier press sends nothing.
        if (mDevice != null) {
            // timer emits once after the delay, and that emission becomes STOP. Example: 500 sends
            // STOP half a second after the call.
            send(Observable.timer(delayMs, TimeUnit.MILLISECONDS).map(new Func1<Long, PTZ>() {
                @Override
                public PTZ call(Long aLong) {
                    return PTZ.STOP;
                }
            }));
        }
    }

    private void send(Observable<PTZ> code) {
        // Captured now, so a later press on another device cannot redirect this command.
        final Device device = mDevice;
        code.flatMap(new Func1<PTZ, Observable<BaseCmdResponse>>() {
            @Override
            public Observable<BaseCmdResponse> call(PTZ ptz) {
                return Velravik.get().getDeviceSdk().command()
                        .ptzCtrl(device.getCmdDeviceInfo(), new PtzCtrlRequest(1, ptz));
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // The result is not shown; a failed zoom just leaves the picture as it is.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {
                    }
                });
    }
}
