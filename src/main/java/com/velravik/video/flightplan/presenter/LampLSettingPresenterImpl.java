/*
 * Reads and writes a device's flood-light on-duration through the SDK command API and reports the
 * result to the view. Each request finds the device in DeviceCache by deviceId, targets channel 1,
 * runs on a new thread and delivers its result on the main thread. Durations reach the view as
 * text such as "5min" or "10sec", and failures show a toast.
 */
package com.velravik.video.flightplan.presenter;

import android.content.Context;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.FloodLightPlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.request.SetFloodLightConfigureRequest;
import com.velravik.sdk.device.service.response.GetFloodLightConfigureResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.flightplan.view.ILampLSettingView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LampLSettingPresenterImpl implements ILampLSettingPresenter {

    private ILampLSettingView iLampLSettingView;
    private Context mContext;
    private String deviceId;

    /**
     * deviceId is kept and used as the DeviceCache key on every request, not resolved here.
     */
    public LampLSettingPresenterImpl(ILampLSettingView iLampLSettingView, Context context , String deviceId) {
        this.iLampLSettingView = iLampLSettingView;
        this.mContext = context;
        this.deviceId = deviceId;
    }

    @Override
    public void getFloodLightPlan() {
    }

    private void handleSetLightTiming(FloodLightPlan plan) {

    }

    @Override
    public void setFloodLightPlan(String plan) {
    }

    private FloodLightPlan createFloodLightPlan(String plan) {
        FloodLightPlan floodLightPlan = new FloodLightPlan();
        if (plan != null) {
            String[] plans =plan.split("&");
            String time = plans[0];
            //拿到时间
            String start_time = time.split("-")[0];
            String end_time = time.split("-")[1];
            floodLightPlan.setStart_time(start_time);
            floodLightPlan.setEnd_time(end_time);
            floodLightPlan.setBrightness(100);
            floodLightPlan.setHasBrightness(true);
            floodLightPlan.setMode(1);
            String week_string = plans[1] ;
            List<Integer> weeks_num_list = new ArrayList<>();
            String[] weeks_str = week_string.split(",");
            for (String week_str_num : weeks_str) {
                if (week_str_num.contains("一"))
                    weeks_num_list.add(1);
                else if (week_str_num.contains("二"))
                    weeks_num_list.add(2);
                else if (week_str_num.contains("三"))
                    weeks_num_list.add(3);
                else if (week_str_num.contains("四"))
                    weeks_num_list.add(4);
                else if (week_str_num.contains("五"))
                    weeks_num_list.add(5);
                else if (week_str_num.contains("六"))
                    weeks_num_list.add(6);
                else if (week_str_num.contains("日"))
                    weeks_num_list.add(7);
            }
            int[] weeks_int_array = new int[weeks_num_list.size()];
            for (int i = 0; i < weeks_num_list.size(); i++) {
                weeks_int_array[i] = weeks_num_list.get(i);
            }
            floodLightPlan.setWeeks(weeks_int_array);
            Toast.makeText(mContext, floodLightPlan.toString(), Toast.LENGTH_SHORT).show();
        }
        return floodLightPlan;
    }

    @Override
    public void getFloodLightOnTime() {
        // Asks for the configuration of channel 1.
        GetFloodLightConfigureRequest request = new GetFloodLightConfigureRequest();
        request.setCh_no(1);
        // Work runs on a new thread, but both callbacks run on the main thread, so they can update
        // the view and show toasts.
        Velravik.get().getDeviceSdk().command().getFloodLightConfigure(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFloodLightConfigureResponse>() {
                    @Override
                    public void call(GetFloodLightConfigureResponse response) {
                        // A reported duration of exactly 10 is shown as "10sec".
                        if (response.getDuration() == 10) {
                            iLampLSettingView.setLightOnTime(response.getDuration() + "sec");
                        } else {
                            // Values of 60 or more are divided by 60 with truncation (300 gives 5,
                            // 90 gives 1), and smaller values are kept as they are.
                            int duration = response.getDuration() >= 60 ? response.getDuration() / 60 : response.getDuration();
                            // Results below 30 get "min" and the rest get "sec": 300 gives "5min",
                            // 20 gives "20min", 45 gives "45sec", and 1800 gives "30sec".
                            if (duration < 30) {
                                iLampLSettingView.setLightOnTime(duration + "min");
                            } else {
                                iLampLSettingView.setLightOnTime(duration + "sec");
                            }
                        }


                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the view keeps its current text.
                        Toast.makeText(mContext, "获取失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void setFloodLightOnTime(final String timePlan) {
        // Drops the last three characters as the unit, so "5min" gives 5 and "30sec" gives 30;
        // text shorter than three characters or with non-digits before the unit throws before any
        // request is sent.
        int duration = Integer.valueOf(timePlan.substring(0, timePlan.length() - 3));
        // A "min" value is sent as seconds, e.g. 5 becomes 300; a "sec" value is sent unchanged.
        if (timePlan.endsWith("min"))
            duration *= 60;
        SetFloodLightConfigureRequest request = new SetFloodLightConfigureRequest();
        request.setDuration(duration);
        request.setHas_duration(true);
        request.setCh_no(1);
        // Shows the number of seconds about to be sent.
        Toast.makeText(mContext, duration + "", Toast.LENGTH_LONG).show();
        Velravik.get().getDeviceSdk().command().setFloodLightConfigure(DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // On success the view shows the caller's text, such as "5min", not the
                        // converted number of seconds.
                        iLampLSettingView.setLightOnTime(timePlan);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the view keeps its previous value.
                        Toast.makeText(mContext, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
