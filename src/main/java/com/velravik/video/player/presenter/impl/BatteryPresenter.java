/*
 * Computes battery percentages and pushes them to the view as BatteryStatus lists, each with a
 * display color. Platform readings are extrapolated from the last reported free charge, the
 * standby drain and the elapsed time, then recomputed every three minutes on the main looper.
 * Device readings are queried again on a period the caller gives. A level from 0 to 5 starts a
 * one-second Timer per device that alternates the color, making the indicator blink. onPause
 * clears isLive, which stops delayed repeats, and cancels all blink timers; release detaches the
 * view.
 */
package com.velravik.video.player.presenter.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetBatteryStatusRequest;
import com.velravik.sdk.device.service.response.GetBatteryStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.v5.BatteryInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.player.bean.BatteryStatus;
import com.velravik.video.player.presenter.IBatteryPresenter;
import com.velravik.video.player.view.IBatteryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BatteryPresenter implements IBatteryPresenter {

    /**
     * 3 × 60 × 1000 = 180000 ms, used both as the platform recalculation delay and as the default
     * device polling period.
     */
    private final static int REGULAR_TIME = 3 * 60 * 1000;

    private IBatteryView iBatteryView;
    /**
     * Blink tasks keyed by device id; startTime creates one only when none is stored for that id.
     */
    private Map<String, TimerTask> timerTaskMap = new HashMap<>();
    /**
     * Timers running the blink tasks, keyed by device id; a Timer is created and scheduled only
     * when none is stored for that id.
     */
    private Map<String, Timer> timerMap = new HashMap<>();
    /**
     * Last computed quality per device id, read by the blink task so each blinking update carries
     * the current percentage.
     */
    private Map<String, Integer> qualityMap = new HashMap<>();
    /**
     * Set by the constructor and onResume, cleared by onPause; pending delayed runs check it
     * before recomputing or polling again.
     */
    private boolean isLive;

    /**
     * Main-looper handler used for the platform recalculation delay and for posting blink updates
     * to the view.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * A view that is not an IBatteryView leaves iBatteryView null, so results are still computed
     * but never shown.
     */
    public BatteryPresenter(IBaseView iBaseView){
        if (iBaseView instanceof IBatteryView){
            iBatteryView = (IBatteryView)iBaseView;
        }
        isLive = true;
    }

    @Override
    public void getBatteryStatusFromPlatform(List<String> device_ids) {
        // Only devices whose cached entry supports a battery are sent; if none do, no request is
        // made.
        List<String> device_ids_filter = new ArrayList<String>();
        for (String device_id : device_ids){
            if(DeviceFeatureHelper.isSupportBattery(DeviceCache.getInstance().getDevice(device_id))){
                device_ids_filter.add(device_id);
            }
        }

        if (device_ids_filter.size() == 0){
            return;
        }

        // Runs on a new thread and is handled on the main thread; errors are ignored, so a failed
        // request schedules no recalculation.
        Velravik.get().getDeviceInfoService()
                .getDeviceBatteryStatus(1001, device_ids_filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceBatteryStatusResult>() {
                    @Override
                    public void call(GetDeviceBatteryStatusResult getDeviceBatteryStatusResult) {
                        calculateCapacity(getDeviceBatteryStatusResult);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Estimates each device's current charge from one platform snapshot and shows the whole list
     * at once. It then schedules itself again with the same snapshot, so the estimate keeps
     * dropping as time passes.
     */
    private void calculateCapacity(final GetDeviceBatteryStatusResult getDeviceBatteryStatusResult){
        List<BatteryInfo> batteryInfos = getDeviceBatteryStatusResult.getBatteryInfos();
        List<BatteryStatus> batteryStatuses = new ArrayList<>();
        for (BatteryInfo batteryInfo : batteryInfos) {
            // hours elapsed since the platform last updated the battery info (a Unix time in seconds)
            float t = (System.currentTimeMillis() / 1000 - batteryInfo.getUpdateTime()) / (60.0f * 60);
            // Subtracts the standby drain over the elapsed hours; e.g. free 5000, standby 50 per
            // hour and 2 hours elapsed give 5000 − 100 = 4900.
            float cur_bf = batteryInfo.getBatteryFree() - batteryInfo.getStandbyPower() * t;
            int bs = batteryInfo.getBatterySize();
            int quality;
            if (bs != 0) {
                // Truncated toward zero: 4900 × 100 / 6000 = 81.67, stored as 81, then clamped to
                // 0–100.
                quality = (int) (cur_bf * 100.0f / bs);
                //修正quality值域范围
                if (quality < 0) {
                    quality = 0;
                } else if (quality > 100) {
                    quality = 100;
                }
            } else {
                // A battery size of 0 would divide by zero, so the quality is reported as 0.
                quality = 0;
            }

            BatteryStatus batteryStatus = new BatteryStatus();
            batteryStatus.setDeviceId(batteryInfo.getDeviceId());
            batteryStatus.setQuality(quality);
            batteryStatus.setStandbyPower(batteryInfo.getStandbyPower());
            batteryStatus.setWorkPower(batteryInfo.getWorkPower());
            // Also records the quality and may start or stop this device's blink timer.
            batteryStatus.setColor(handleBatteryQuality(batteryInfo.getDeviceId(), quality));
            batteryStatuses.add(batteryStatus);
        }

        // After release the view is null; the statuses are still computed and the repeat is still
        // scheduled.
        if (iBatteryView != null){
            iBatteryView.showBatteryStatus(batteryStatuses);
        }

        // Each successful platform request starts its own three-minute chain, which ends the first
        // time it fires while isLive is false.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLive){
                    calculateCapacity(getDeviceBatteryStatusResult);
                }
            }
        }, REGULAR_TIME);
    }

    @Override
    public void getBatteryStatusFromDevice(String device_id) {
        // Polls with the three-minute period, so the device is queried again while isLive holds.
        getBatteryStatusFromDeviceRegular(device_id, REGULAR_TIME);
    }

    @Override
    public void getBatteryStatusFromDeviceRegular(final String device_id, final long timeMillis) {
        // Looks up the device in DeviceCache to get the command info that the device SDK request
        // needs.
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(device_id).getCmdDeviceInfo();
        GetBatteryStatusRequest getBatteryStatusRequest = new GetBatteryStatusRequest();
        // Queries channel 1 of the device.
        getBatteryStatusRequest.setChannelNo(1);
        Velravik.get().getDeviceSdk().command()
                .getBatteryStatus(cmdDeviceInfo, getBatteryStatusRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBatteryStatusResponse>() {
                    @Override
                    public void call(GetBatteryStatusResponse getBatteryStatusResponse) {
                        Log.d("battery", "success: "+getBatteryStatusResponse.isHas_battery_size()+
                                ", Battery_free = "+getBatteryStatusResponse.getBattery_free()+
                                ", Battery_size = "+getBatteryStatusResponse.getBattery_size());
                        int bs = getBatteryStatusResponse.getBattery_size();
                        int quality;
                        // Integer percentage, e.g. free 37 and size 50 give 37 × 100 / 50 = 74;
                        // values outside 0–100 are clamped, and a size of 0 gives 0.
                        if (bs != 0){
                            quality = getBatteryStatusResponse.getBattery_free() * 100 / bs;
                            //修正quality值域范围
                            if (quality < 0){
                                quality = 0;
                            }else if (quality > 100){
                                quality = 100;
                            }
                        }else{
                            quality = 0;
                        }

                        final BatteryStatus batteryStatus = new BatteryStatus();
                        batteryStatus.setDeviceId(device_id);
                        batteryStatus.setQuality(quality);
                        // This response supplies no work or standby power, so both are set to -1.
                        batteryStatus.setWorkPower(-1);
                        batteryStatus.setStandbyPower(-1);
                        batteryStatus.setColor(handleBatteryQuality(device_id, quality));
                        List<BatteryStatus> batteryStatuses = new ArrayList<>();
                        batteryStatuses.add(batteryStatus);
                        if (iBatteryView != null){
                            iBatteryView.showBatteryStatus(batteryStatuses);
                        }

                        // Schedules the next poll after timeMillis on a new main-looper Handler; a
                        // period of 0 or less, or isLive being false when it fires, ends the
                        // polling.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isLive && timeMillis > 0){
                                    getBatteryStatusFromDeviceRegular(device_id, timeMillis);
                                }
                            }
                        }, timeMillis);

                    }
                }, new Action1<Throwable>() {
                    // Errors are ignored and no further poll is scheduled, so a single failure
                    // stops polling for that device.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void onResume() {
        // Only re-enables repeats; chains that already ended are not started again.
        isLive = true;
    }

    @Override
    public void onPause() {
        // Pending delayed runs see this flag and stop once they fire.
        isLive = false;
        // Cancels every blink Timer and removes it through the iterator, which empties the map
        // without a concurrent-modification error.
        if (timerMap != null && timerMap.size() > 0){
            Iterator<String> timerIterator = timerMap.keySet().iterator();
            while (timerIterator.hasNext()){
                Timer timer = timerMap.get(timerIterator.next());
                timer.cancel();
                timerIterator.remove();
            }
        }
        // Same for the blink tasks, so startTime creates fresh ones on its next call.
        if (timerTaskMap != null && timerTaskMap.size() > 0){
            Iterator<String> timerTaskiterator = timerTaskMap.keySet().iterator();
            while (timerTaskiterator.hasNext()){
                TimerTask timerTask = timerTaskMap.get(timerTaskiterator.next());
                timerTask.cancel();
                timerTaskiterator.remove();
            }
        }
    }

    @Override
    public void release() {
        // Drops the view; polling and blinking continue, but every path that shows results first
        // checks for a null view.
        iBatteryView = null;
    }

    /**
     * 处理电量分级
     * @param quality
     * @return
     */
    private int handleBatteryQuality(String deviceId, int quality){
        // Stored before the color is chosen, so a running blink task reads the newest value.
        qualityMap.put(deviceId, quality);
        int color;
        // Bands: above 20 high, 11–20 middle, 6–10 low, 0–5 low and blinking, below 0 transparent
        // with blinking stopped; e.g. 74 is high, 8 is low, 3 blinks.
        if (quality > 20){
            color = getColor(R.color.battery_high);
        }else if (quality > 10){
            color = getColor(R.color.battery_middle);
        }else if (quality > 5){
            color = getColor(R.color.battery_low);
        }else if (quality >= 0){
            startTime(deviceId);
            color = getColor(R.color.battery_low);
        }else{
            stopTime(deviceId);
            color = getColor(R.color.transparent);
        }
        return color;
    }

    /**
     * Creates the task and the Timer only when each is missing from its map, so repeated calls
     * while the level stays at 0–5 add no extra timers.
     */
    private void startTime(final String deviceId){
        TimerTask timerTask = timerTaskMap.get(deviceId);
        if (timerTask == null){
            timerTask = new TimerTask() {
                // Flips on every tick: the first tick shows transparent, the next low, and so on,
                // which makes the indicator blink.
                boolean isSet;
                @Override
                public void run() {
                    // This runs on the Timer's own thread, not the main thread, so the view
                    // callback is posted to the main looper.
                    if (iBatteryView != null){
                        List<BatteryStatus> batteryStatuses = new ArrayList<>();
                        BatteryStatus batteryStatus = new BatteryStatus();
                        // Reads the quality that handleBatteryQuality last stored for this device.
                        batteryStatus.setQuality(qualityMap.get(deviceId));
                        batteryStatus.setDeviceId(deviceId);
                        if (isSet){
                            batteryStatus.setColor(getColor(R.color.battery_low));
                        }else {
                            batteryStatus.setColor(getColor(R.color.transparent));
                        }
                        isSet = !isSet;
                        batteryStatuses.add(batteryStatus);
                        final List<BatteryStatus> statuses = batteryStatuses;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (iBatteryView != null){
                                    iBatteryView.showBatteryStatus(statuses);
                                }
                            }
                        });
                    }
                }
            };
            timerTaskMap.put(deviceId, timerTask);
        }

        Timer timer = timerMap.get(deviceId);
        if (timer == null){
            timer = new Timer();
            // First blink one second after scheduling, then one every second.
            timer.schedule(timerTask, 1000,1000);
            timerMap.put(deviceId, timer);
        }
    }

    /**
     * Called only from the negative-quality branch of handleBatteryQuality.
     */
    private void stopTime(String deviceId){
        if (timerTaskMap != null){
            TimerTask timerTask = timerTaskMap.get(deviceId);
            if (timerTask != null){
                timerTask.cancel();
            }
        }

        if (timerMap != null){
            Timer timer = timerMap.get(deviceId);
            if (timer != null){
                timer.cancel();
            }
        }
    }

    /**
     * Resolves color resources through the application's Resources, so no Activity reference is
     * needed.
     */
    private int getColor(int color_id){
        return VelravikApplication.get().getResources().getColor(color_id);
    }
}
