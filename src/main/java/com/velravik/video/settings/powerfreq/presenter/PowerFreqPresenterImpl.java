/*
 * Joins the power-frequency view to the model and the device command SDK. loadData shows loading,
 * then subscribes to the model's frequency stream. The value or the error message is passed back
 * to the view. setPowerFreq looks up the device, sends a set request on channel 1 and tells the
 * view when it succeeds. After subscribing, each call starts the SuspendManager timer for that
 * device id.
 */
package com.velravik.video.settings.powerfreq.presenter;

import app.SuspendManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.settings.powerfreq.PowerFreqView;
import com.velravik.video.settings.powerfreq.model.PowerFreqModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PowerFreqPresenterImpl implements PowerFreqPresenter, SuspendManager.TimeCount {
    PowerFreqModel model;
    PowerFreqView view;

    public PowerFreqPresenterImpl(PowerFreqModel model, PowerFreqView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviID) {
        view.showLoading();
        // observeOn moves the callbacks to the UI thread, so the view can be updated directly.
        model.getPowerFreq(deviID).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GetPowerFreqResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden in both onError and onNext, because onCompleted does nothing.
                if (view != null) {
                    view.hideLoading();
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onNext(GetPowerFreqResponse getPowerFreqResponse) {
                if (view != null) {
                    view.hideLoading();
                    view.onGetPowerFreq(getPowerFreqResponse.getFreq());
                }
            }
        });
        // The timer starts as soon as the request is subscribed, without waiting for the reply.
        startTime(deviID);
    }

    @Override
    public void setPowerFreq(String mDeivceId, PowerFrequency pw) {
        Device device = model.getDevice(mDeivceId);
        // When the device is not cached nothing is sent, and the view gets no loading, error or
        // timer.
        if (device != null) {
            SetPowerFreqRequest request = new SetPowerFreqRequest();
            // The channel and frequency are set before sending; channel 1 matches the one the get
            // request uses.
            request.setCh_no(1);
            request.setFreq(pw);
            view.showLoading();
            Velravik.get().getDeviceSdk().command().setPowerFreq(device.getCmdDeviceInfo(), request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseCmdResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(e.getMessage());
                    }
                }

                @Override
                public void onNext(BaseCmdResponse response) {
                    if (view != null) {
                        view.hideLoading();
                        // The response body is ignored; any emitted item counts as success.
                        view.onSetPowerfreqSucc();
                    }
                }
            });
            startTime(mDeivceId);
        }
    }

    /**
     * Part of SuspendManager.TimeCount; each device id has its own SuspendManager instance.
     */
    @Override
    public void startTime(String id) {
        SuspendManager.getInstance(id).startTime();
    }
}
