/*
 * Drives the SD card management view. loadPlans fetches a channel's record plans through the model
 * and hands them to the view, joining a split pair into one on multi-plan devices; modifyPlan
 * sends one plan straight through the device SDK. Both observe results on the Android main thread,
 * bracket the request with showLoading and hideLoading, and call startTime for the device right
 * after subscribing. Every callback checks the view for null before touching it.
 */
package com.velravik.video.settings.sd_manage.presenter;

import app.SuspendManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.settings.sd_manage.SdManageView;
import com.velravik.video.settings.sd_manage.model.SdManageModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SdManagePresenterImpl implements SdManagePresenter, SuspendManager.TimeCount{
    SdManageModel model;
    SdManageView view;

    public SdManagePresenterImpl(SdManageModel model, SdManageView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadPlans(final String deviceId, int channelNo) {
        view.showLoading();
        // Results are observed on the main thread because each callback updates the view.
        model.getRecordPlan(deviceId, channelNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetRecordPlanResponse>() {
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
                    public void onNext(GetRecordPlanResponse getRecordPlanResponse) {
                        if (view != null) {
                            view.hideLoading();
                            if (getRecordPlanResponse != null) {
                                // Emptiness is judged by the response's count field, not by the
                                // list size; a null response only hides the loading indicator.
                                if (getRecordPlanResponse.getRec_plans_count() > 0) {

                                    Device device = DeviceCache.getInstance().getDevice(deviceId);
                                    // SdPlanActivity saves a midnight-crossing schedule for such
                                    // devices as two plans, so they are joined back into one here
                                    // for display.
                                    if (DeviceFeatureHelper.isSupportMulitSdcardRecordPlan(device)) {
                                        List<RecordPlan> plan = sortRecordPlan(getRecordPlanResponse.getRec_plans());
                                        view.onGetRecordPlans(plan);
                                    } else
                                        view.onGetRecordPlans(getRecordPlanResponse.getRec_plans());
                                } else {
                                    view.onGetEmpty();
                                }
                            }
                        }
                    }
                });
        // Runs as soon as the request is subscribed, whatever its outcome.
        startTime(deviceId);
    }

    /**
     * Returns the input list itself when it has zero or one entry. Otherwise it builds one plan
     * from the first entry's start and the second entry's end, copying record number, status and
     * week from the first. Example: 22:00:00–24:00:00 and 00:00:00–06:00:00 become
     * 22:00:00–06:00:00. Entries after the second are ignored.
     */
    private List<RecordPlan> sortRecordPlan(List<RecordPlan> rec_plans) {
        List<RecordPlan> plans = new ArrayList<RecordPlan>();
        RecordPlan plan = new RecordPlan();
        if (rec_plans.isEmpty() || rec_plans.size() <= 1) {
            plans = rec_plans;
            return plans;
        } else {
            plan.setStart_time(rec_plans.get(0).getStart_time());
            plan.setEnd_time(rec_plans.get(1).getEnd_time());
            plan.setRecord_no(rec_plans.get(0).getRecord_no());
            plan.setStatus_open(rec_plans.get(0).isStatus_open());
            plan.setWeek(rec_plans.get(0).getWeek());
            plans.add(plan);
            return plans;
        }
    }

    @Override
    public void modifyPlan(String deviceId, RecordPlan plan, int channelNo) {
        final Device device = model.getDevice(deviceId);
        // A device missing from the cache ends the call silently: no loading indicator, no error,
        // and no startTime call.
        if (device == null) {
            return;
        }
        view.showLoading();
        SetRecordPlanRequest request = new SetRecordPlanRequest();
        request.setCh_no(channelNo);
        request.setRecordPlan(plan);
        // Unlike loading, the write goes to the SDK directly rather than through the model.
        Velravik.get().getDeviceSdk()
                .command().setRecordPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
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
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        // Any response delivered through onNext counts as success; its contents
                        // are not inspected.
                        if (view != null) {
                            view.hideLoading();
                            view.onModifyPlanSucc();
                        }
                    }
                });
        startTime(deviceId);
    }


    /**
     * Implements SuspendManager.TimeCount by calling startTime on the SuspendManager instance for
     * this device id.
     */
    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }

}
