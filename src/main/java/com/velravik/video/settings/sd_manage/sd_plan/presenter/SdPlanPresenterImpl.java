/*
 * Sends a recording plan to a cached device and reports the outcome to the screen. setRecPlan
 * looks the device up by id, shows loading, and builds a request from the plan and channel number.
 * It then hands the request to the device command service and observes the result on the Android
 * main thread, so the view callbacks run where the UI may be changed.
 */
package com.velravik.video.settings.sd_manage.sd_plan.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.settings.sd_manage.sd_plan.SdPlanView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SdPlanPresenterImpl implements SdPlanPresenter {

    SdPlanView view;
    public SdPlanPresenterImpl(SdPlanView sdPlanView){
        this.view = sdPlanView;
    }

    @Override
    public void setRecPlan(String deviceId, int channelNum, RecordPlan recordPlan) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        // An id that is not in the cache ends the call silently: no loading indicator is shown and
        // no view callback fires.
        if(device==null){
            return;
        }
        view.showLoading();
        SetRecordPlanRequest setRecordPlanRequest = new SetRecordPlanRequest();
        setRecordPlanRequest.setRecordPlan(recordPlan);
        setRecordPlanRequest.setCh_no(channelNum);
        Velravik.get().getDeviceSdk().command().setRecordPlan(device.getCmdDeviceInfo(),setRecordPlanRequest)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The view is checked before use, and the error path and the success path both
                // hide loading before reporting.
                if(view==null){
                    return;
                }
                view.hideLoading();
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {
                if(view==null){
                    return;
                }
                // Any response delivered through onNext is treated as success; its contents are
                // not inspected.
                view.hideLoading();
                view.onSetRecPlanSucc();
            }
        });
    }
}
