/*
 * Reads and sets a floodlight's mode through the device SDK, polling its status every 15 seconds
 * with a Timer started in the constructor. Each read stores the brightness and has-brightness
 * flag, and setFloodLightStatus sends them back with the new mode, so a mode change keeps the last
 * brightness read. Until the first read succeeds, brightness is 0 and the flag false. SDK calls
 * run on a new thread, and their results are handled on the main thread.
 */
package com.velravik.video.player.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFloodLightRequest;
import com.velravik.sdk.device.service.request.SetFloodLightRequest;
import com.velravik.sdk.device.service.response.GetFloodLightResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.player.presenter.IFloodLPresenter;
import com.velravik.video.player.view.IFloodLightView;

import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FloodLightPresenter implements IFloodLPresenter {
    private Context mContext;
    private IFloodLightView iFloodLightView;
    /**
     * A TimerTask can be scheduled only once, so this instance can start polling only once.
     */
    private TimerTask getLightStates = new TimerTask() {
        @Override
        public void run() {
            getFloodLightStatus();
        }
    };
    private Timer timer = new Timer();
    private int brightness;
    private boolean isHasBrightness;
    private String deviceId;

    public FloodLightPresenter(Context context, IFloodLightView lView, String id) {
        this.iFloodLightView = lView;
        this.mContext = context;
        this.deviceId = id;
        // The first poll runs 15 seconds after construction, then every 15 seconds on the Timer's
        // own thread.
        timer.schedule(getLightStates, 15000, 15000);
    }

    /**
     * Polling stops for good; the timer is then null, so this must be called only once per
     * presenter.
     */
    @Override
    public void stopTimer() {
        timer.cancel();
        timer = null;
    }

    @Override
    public void setFloodLightStatus(int status) {
        SetFloodLightRequest setFloodLightRequest = new SetFloodLightRequest();
        setFloodLightRequest.setMode(status);
        // The cached device's channel count is sent as the channel number, and the device is
        // looked up in the cache for each field.
        setFloodLightRequest.setCh_no(DeviceCache.getInstance().getDevice(deviceId).getChannelNum());
        // Echoes the values from the latest status read so the mode change does not reset the
        // brightness.
        setFloodLightRequest.setBrightness(brightness);
        setFloodLightRequest.setHas_brightness(isHasBrightness);
        Velravik.get().getDeviceSdk().command().setFloodLightStatus(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), setFloodLightRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // On success the view shows the requested mode, not a re-read value.
                        iFloodLightView.updateFloodLightStatus(status);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed command is reported only as a short toast with the error
                        // message.
                        Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void getFloodLightStatus() {
        GetFloodLightRequest request = new GetFloodLightRequest();
        request.setChannelNo(DeviceCache.getInstance().getDevice(deviceId).getChannelNum());
        Velravik.get().getDeviceSdk().command().getFloodLightStatus(DeviceCache.getInstance().getDevice(deviceId)
                .getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetFloodLightResponse>() {
            @Override
            public void call(GetFloodLightResponse getFloodLightResponse) {
                // Runs on the main thread because of observeOn, so the next setFloodLightStatus
                // reads these values on the same thread.
                brightness = getFloodLightResponse.getBrightness();
                isHasBrightness = getFloodLightResponse.isHasBrightness();
                iFloodLightView.updateFloodLightStatus(getFloodLightResponse.getMode());
            }
        }, new Action1<Throwable>() {
            // Read errors are ignored; the next poll tries again 15 seconds later.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
