/*
 * Requests air quality from a device through the SDK sylph function and, on success, announces it
 * with a local broadcast that carries only the device id; the result object itself is not put in
 * the intent.
 */
package com.velravik.video.mainpage.devicelist.card.sylph;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.VelravikApplication;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.sylph.SylphFunc;
import com.velravik.sdk.iotdevice.func.sylph.result.ObtainAirQualityResult;
import com.velravik.sdk.platform.entity.device.Device;

import rx.functions.Action1;

public class SylphHelper {
    /**
     * Broadcast action for receivers to register for; the device id travels in the device_id
     * extra.
     */
    public static final String ACTION_SYLPH = "ACTION_SYLPH";

    public void obtainSyphData(final Device device) {
        SylphFunc sylphFunc = new SylphFunc();
        try {
            // If install or the request call throws NotSupportFuncException, nothing is broadcast
            // and the exception is only printed.
            sylphFunc.install(device);
            sylphFunc.obtainAirQuality(1234)
                    .subscribe(new Action1<ObtainAirQualityResult>() {
                        @Override
                        public void call(ObtainAirQualityResult obtainAirQualityResult) {
                            notifySylphData(device);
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

    private void notifySylphData(Device device){
        Intent it = new Intent();
        it.setAction(ACTION_SYLPH);
        it.putExtra("device_id", device.getDeviceId());
        // LocalBroadcastManager delivers only inside this app process, and it is built from the
        // application context, so the helper needs no Activity.
        LocalBroadcastManager.getInstance(VelravikApplication.get()).sendBroadcast(it);
    }
}
