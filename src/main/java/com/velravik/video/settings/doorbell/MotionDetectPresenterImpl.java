/*
 * Reads and writes a doorbell's motion detection settings by sending ring commands through the
 * device SDK and passing results to a MotionDetectView. Each public command method first looks the
 * device up in DeviceCache and returns silently when it is absent. Otherwise it builds a request
 * for the given channel, subscribes with both callbacks delivered on the Android main thread, and
 * then calls startTime for the device id. Only the two get methods hand response data to the view;
 * errors and the set reply are only logged. startTime runs as soon as a command is sent, not when
 * its response arrives.
 */
package com.velravik.video.settings.doorbell;

import android.util.Log;

import app.SuspendManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.SingleTimePlan;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.request.GetMotimePlanRequest;
import com.velravik.sdk.device.service.request.SetMotimePlanRequest;
import com.velravik.sdk.device.service.response.GetModetResponse;
import com.velravik.sdk.device.service.response.GetMotimePlanResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MotionDetectPresenterImpl implements IMotionDetectPresenter, SuspendManager.TimeCount {
    /**
     * Receives results; each success callback checks it for null before use.
     */
    private MotionDetectView motionDetectView;

    public MotionDetectPresenterImpl(MotionDetectView motionDetectView) {
        this.motionDetectView = motionDetectView;
    }

    @Override
    public void getMotionDetect(String deviceId, int channelNo) {
        // A device missing from the cache ends the call here, so no command is sent and startTime
        // is not reached either.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (null == device) {
            return;
        }
        GetModetRequest getModetRequest = new GetModetRequest();
        getModetRequest.setChannelNo(channelNo);
        // The command goes out with the cached device's command info; observeOn moves both
        // callbacks onto the main thread, where Android requires view updates to happen.
        Velravik.get().getDeviceSdk().command()
                .ring()
                .getModet(device.getCmdDeviceInfo(), getModetRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetModetResponse>() {
                    @Override
                    public void call(GetModetResponse baseCmdResponse) {
                        Log.e("MOTION","get motion response");
                        if (null != motionDetectView) {
                            // The response's flag field goes to the view unchanged as the
                            // detection state.
                            motionDetectView.onGetMotionDetectState(baseCmdResponse.flag);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("MOTION"," NOT get motion response:"+throwable.toString());
                    }
                });

        // Runs right after subscribing, while the response may still be pending.
        startTime(deviceId);
    }

    @Override
    public void getDetectTime(String deviceId, int channelNo) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (null == device) {
            return;
        }

        GetMotimePlanRequest getMotimePlanRequest = new GetMotimePlanRequest();
        getMotimePlanRequest.setChannelNo(channelNo);
        Velravik.get().getDeviceSdk().command()
                .ring()
                .getMotimePlan(device.getCmdDeviceInfo(), getMotimePlanRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMotimePlanResponse>() {
                    @Override
                    public void call(GetMotimePlanResponse baseCmdResponse) {
                        Log.e("MOTION","getDetectTime ");
                        // When plans come back, only the first entry is read, and its status,
                        // start time, end time and week values reach the view in two calls.
                        if (null != baseCmdResponse.getPlans() && null != motionDetectView) {
                            Log.e("MOTION","getDetectTime not null");
                            SingleTimePlan singleTimePlan = baseCmdResponse.getPlans()[0];
                            motionDetectView.onGetMotionTimeState(singleTimePlan.getStatus());
                            motionDetectView.onGetMotionTime(singleTimePlan.getStart_time(),
                                    singleTimePlan.getEnd_time(),
                                    singleTimePlan.getWeek());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("MOTION","getDetectTime throwable"+throwable.toString());
                    }
                });

        startTime(deviceId);
    }

    @Override
    public void setDetectTime(String deviceId, int channelNo, String startTime, String endTime, int[] week, int on) {
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (null == device) {
            return;
        }
        SetMotimePlanRequest setMotimePlanRequest = new SetMotimePlanRequest();
        setMotimePlanRequest.setChannelNo(channelNo);
        SingleTimePlan singleTimePlan = new SingleTimePlan();
        // Always writes one plan numbered 1; its status is the on flag given.
        singleTimePlan.setPlan_no(1);
        singleTimePlan.setStatus(on);//（1为使用，0为不使用）
        singleTimePlan.setStart_time(startTime);
        singleTimePlan.setEnd_time(endTime);
        singleTimePlan.setWeek(week);
        // The count mirrors the array, so a week of {1, 3, 5} gives a week_count of 3; plans_count
        // below is likewise always 1.
        singleTimePlan.setWeek_count(week.length);
        SingleTimePlan[] planArray = {singleTimePlan};
        setMotimePlanRequest.setPlans(planArray);
        setMotimePlanRequest.setPlans_count(planArray.length);
        Velravik.get().getDeviceSdk().command()
                .ring()
                .setMotimePlan(device.getCmdDeviceInfo(), setMotimePlanRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // The set reply carries nothing the view uses, so success is only logged.
                        Log.e("MOTION","setDetectTime success");
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("MOTION","setDetectTime throwable"+throwable.toString());
                    }
                });

        startTime(deviceId);
    }

    @Override
    public void startTime(String deviceId) {
        // Fetches the SuspendManager for this device id and starts its timer; each command method
        // in this class ends here once its command has been sent.
        SuspendManager suspendManager = SuspendManager.getInstance(deviceId);
        suspendManager.startTime();
    }
}
