/*
 * Sends a motion detection configuration to a doorbell. It looks the device up in DeviceCache,
 * copies every argument into a SetModetRequest, and issues the ring setModet command with
 * callbacks on the main thread. All outcomes are only logged.
 */
package com.velravik.video.settings.doorbell;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetModetRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MotionSensitivityPresenterImpl implements MotionSensitivityPresenter {

    private MotionSensitivityView motionSensitivityView;

    public MotionSensitivityPresenterImpl(MotionSensitivityView motionSensitivityView) {
        this.motionSensitivityView = motionSensitivityView;
    }

    @Override
    public void setMotionDetect(String deviceId, int channelNo, int flag, int regionCount, int[] region, int length, int time) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An uncached device ends the call without sending anything.
        if(null == device) {
            return;
        }

        SetModetRequest setModetRequest = new SetModetRequest();
        setModetRequest.setChannelNo(channelNo);
        setModetRequest.flag = flag;
        // regionCount comes from the argument, not from region.length.
        setModetRequest.regionCount = regionCount;
        setModetRequest.region = region;
        setModetRequest.length = length;
        setModetRequest.time = time;
        // Both has-flags are always set, so every request built here carries length and time.
        setModetRequest.hasLength = true;
        setModetRequest.hasTime = true;
        Velravik.get().getDeviceSdk().command()
                .ring()
                .setModet(device.getCmdDeviceInfo(), setModetRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {



                    @Override
                    public void onCompleted() {
                        Log.e("MOTION","setMotionDetect onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                            Log.e("MOTION","setMotionDetect onError"+e.toString());
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        Log.e("MOTION","setMotionDetect onNext");
                    }
                });
    }

}
