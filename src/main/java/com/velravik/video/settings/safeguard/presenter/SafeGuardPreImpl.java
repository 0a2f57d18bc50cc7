/*
 * Converts a device's safeguard plan between the device SDK's command format and the app's
 * SafeGuardDetail model, in both directions. Reading sends a get request for a channel and turns
 * detection levels, weekday flags and start-plus-duration times into levels, Weekday lists and
 * start-end times. It then stores the result in SafeGuardCache and hands the view the cached
 * entry. Writing reverses each conversion, rebuilding SDK plan objects and working out durations
 * from start and end times, then sends a set request. Both paths observe on the Android main
 * thread and report failures to the SafeGuardView given at construction.
 */
package com.velravik.video.settings.safeguard.presenter;

import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest;
import com.velravik.sdk.device.service.response.GetSafeGuardPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.settings.safeguard.cache.SafeGuardCache;
import com.velravik.video.settings.safeguard.model.GuardPlan;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.safeguard.model.SafeGuardStatus;
import com.velravik.video.settings.safeguard.view.SafeGuardView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SafeGuardPreImpl implements SafeGuardPresenter {
    private SafeGuardView safeGuardView;

    public SafeGuardPreImpl(SafeGuardView safeGuardView) {
        this.safeGuardView = safeGuardView;
    }

    /**
     * Builds a fresh detail tagged with the device id and fills it from the device's reply. The
     * view then receives whatever the cache returns for that id after the update, not the local
     * object itself.
     */
    @Override
    public void obtainSafeGuardDetail(int channo, final Device device) {
        final SafeGuardDetail safeGuardDetail = new SafeGuardDetail();
        safeGuardDetail.setDeviceId(device.getDeviceId());
        GetSafeGuardPlanRequest request = new GetSafeGuardPlanRequest(channo);
        Velravik.get().getDeviceSdk().command().getSafeGuardPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSafeGuardPlanResponse>() {
                    @Override
                    public void call(GetSafeGuardPlanResponse getSafeGuardPlanResponse) {
                        safeGuardDetail.setMotionLevel(AlarmLevel.getAlarmLevel(getSafeGuardPlanResponse.getItem().getMotionDetectionLevel()));
                        safeGuardDetail.setSoundLevel(AlarmLevel.getAlarmLevel(getSafeGuardPlanResponse.getItem().getSoundDetectionLevel()));
                        //设置计划
                        List<GuardPlan> plenlist = new ArrayList<>();
                        // Creates one GuardPlan per plan in the reply, in reply order. The end
                        // time comes from start plus keep time, so start 22:00 with keep 03:00
                        // gives 01:00.
                        for (int i = 0; i < getSafeGuardPlanResponse.getPlans().length; i++) {
                            GuardPlan guardPlan = new GuardPlan();
                            guardPlan.setPlan_num(getSafeGuardPlanResponse.getPlans()[i].getPlanNo());
                            guardPlan.setWeek_count(getSafeGuardPlanResponse.getPlans()[i].getDays());
                            guardPlan.setWeek(convert2Weekday(getSafeGuardPlanResponse.getPlans()[i].getPlanExistOfDays()));
                            guardPlan.setStatus_open(getSafeGuardPlanResponse.getPlans()[i].getOpenStatus());
                            guardPlan.setStart_time(getSafeGuardPlanResponse.getPlans()[i].getStartTime());
                            guardPlan.setEnd_time(getEndTime(getSafeGuardPlanResponse.getPlans()[i].getStartTime(), getSafeGuardPlanResponse.getPlans()[i].getKeepTime()));
                            plenlist.add(guardPlan);
                            Log.e("SAFEGUARD", " guardPlan.setStatus_open: " + guardPlan.isStatus_open() + i);
                        }
                        safeGuardDetail.setGuardPlen(plenlist);
                        // The overall open or closed state comes from the reply's top-level flag,
                        // separate from each plan's own open flag.
                        safeGuardDetail.setSafeGuardStatus(getSafeGuardPlanResponse.getOpenStatus() ? SafeGuardStatus.OPEN : SafeGuardStatus.CLOSE);
                        SafeGuardCache.getInstance().updateCache(safeGuardDetail);
                        safeGuardView.onGetSateGuardDetail(SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(device.getDeviceId()));

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Read errors pass the throwable's string form, which includes its class
                        // name, unlike the fixed text used when setting.
                        safeGuardView.onError(throwable.toString());
                    }
                });

    }


    /**
     * Index 0 maps to weekday 1, so flags {true, false, true} yield getWeekday(1) and
     * getWeekday(3); an array of any length is accepted.
     */
    private List<Weekday> convert2Weekday(boolean[] weeks) {
        List<Weekday> weekdays = new ArrayList<>();
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i]) {
                weekdays.add(Weekday.getWeekday(i + 1));
            }
        }
        return weekdays;
    }

    /**
     * Inverse of convert2Weekday over a fixed seven slots: slot i-1 is true exactly when the list
     * contains getWeekday(i), for i from 1 to 7.
     */
    private boolean[] convert2week(List<Weekday> weekdays) {
        boolean[] weeks = new boolean[7];
        for (int i = 1; i < 8; i++) {
            if (weekdays.contains(Weekday.getWeekday(i))) {
                weeks[i - 1] = true;
            } else {
                weeks[i - 1] = false;
            }
        }
        return weeks;
    }


    /**
     * Returns true as soon as any element equals 1, and false otherwise, including for an empty
     * array.
     */
    private boolean convert2Status(int[] weeks) {
        boolean status = true;
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i] == 1) {
                return status;
            }
        }
        return false;
    }


    /**
     * Adds a duration to a start time in either HH:mm or HH:mm:ss form. Both strings must split
     * into the same count of parts, two or three, or IllegalArgumentException is thrown;
     * non-numeric parts make parseInt throw NumberFormatException.
     */
    private static String getEndTime(String startTime, String keepTime) {
        String result;
        String[] start = startTime.split(":");
        String[] keep = keepTime.split(":");
        if (start.length == 2 && keep.length == 2) {
            int startWithInt = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
            int keepWithInt = Integer.parseInt(keep[0]) * 60 + Integer.parseInt(keep[1]);
            int endWithInt = startWithInt + keepWithInt;
            // Totals up to and including one full day are formatted as they are, so 20:00 plus
            // 04:00 gives 24:00. Larger totals wrap by subtracting one day once: 23:30 plus 01:00
            // is 1470 minutes, minus 1440, giving 00:30.
            if (endWithInt <= 24 * 60) {
                int hour = endWithInt / 60;
                int minute = endWithInt % 60;
                result = String.format("%02d:%02d", hour, minute);
            } else {
                endWithInt -= 24 * 60;
                int hour = endWithInt / 60;
                int minute = endWithInt % 60;
                result = String.format("%02d:%02d", hour, minute);
            }
        } else if (start.length == 3 && keep.length == 3) {
            int startWithInt = Integer.parseInt(start[0]) * 3600 + Integer.parseInt(start[1]) * 60 + Integer.parseInt(start[2]);
            int keepWithInt = Integer.parseInt(keep[0]) * 3600 + Integer.parseInt(keep[1]) * 60 + Integer.parseInt(keep[2]);
            int endWithInt = startWithInt + keepWithInt;
            if (endWithInt <= 24 * 60 * 60) {
                int hour = endWithInt / 3600;
                int minute = endWithInt / 60 - hour * 60;
                int second = endWithInt - hour * 3600 - minute * 60;
                result = String.format("%02d:%02d:%02d", hour, minute, second);
            } else {
                // Example: 90061 seconds wraps to 3661, giving hour 1, minute 61 - 60 = 1 and
                // second 1, so 01:01:01.
                endWithInt -= 24 * 60 * 60;
                int hour = endWithInt / 3600;
                int minute = endWithInt / 60 - hour * 60;
                int second = endWithInt - hour * 3600 - minute * 60;
                result = String.format("%02d:%02d:%02d", hour, minute, second);
            }
        } else {
            throw new IllegalArgumentException("startTime:" + startTime + ", keepTime:" + keepTime);
        }
        return result;
    }


    /**
     * Inverse of getEndTime: returns the length of the span from start to end in the same two- or
     * three-part form, with the same part-count rule and exception.
     */
    private static String getKeepTime(String startTime, String endTime) {
        String result;
        String[] start = startTime.split(":");
        String[] end = endTime.split(":");
        if (start.length == 2 && end.length == 2) {
            int startWithInt = Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1]);
            int endWithInt = Integer.parseInt(end[0]) * 60 + Integer.parseInt(end[1]);
            // When end is not after start, the span crosses midnight: start 22:00 and end 01:00
            // give 60 + 1440 - 1320 = 180 minutes, 03:00. Equal times count as a full day, 24:00.
            if (startWithInt < endWithInt) {
                int keep = endWithInt - startWithInt;
                int hour = keep / 60;
                int minute = keep % 60;
                result = String.format("%02d:%02d", hour, minute);
            } else {
                int keep = endWithInt + 24 * 60 - startWithInt;
                int hour = keep / 60;
                int minute = keep % 60;
                result = String.format("%02d:%02d", hour, minute);
            }
        } else if (start.length == 3 && end.length == 3) {
            int startWithInt = Integer.parseInt(start[0]) * 3600 + Integer.parseInt(start[1]) * 60 + Integer.parseInt(start[2]);
            int endWithInt = Integer.parseInt(end[0]) * 3600 + Integer.parseInt(end[1]) * 60 + Integer.parseInt(end[2]);
            if (startWithInt < endWithInt) {
                int keep = endWithInt - startWithInt;
                int hour = keep / 3600;
                int minute = keep / 60 - hour * 60;
                int second = keep - hour * 3600 - minute * 60;
                result = String.format("%02d:%02d:%02d", hour, minute, second);
            } else {
                int keep = endWithInt + 24 * 60 * 60 - startWithInt;
                int hour = keep / 3600;
                int minute = keep / 60 - hour * 60;
                int second = keep - hour * 3600 - minute * 60;
                result = String.format("%02d:%02d:%02d", hour, minute, second);
            }
        } else {
            throw new IllegalArgumentException("startTime:" + startTime + ", endTime:" + endTime);
        }
        return result;
    }

    /**
     * Builds the SDK request from the model, sending levels as their int values and one SDK plan
     * per GuardPlan in list order. On success the view is told only the overall status that was
     * sent.
     */
    @Override
    public void setSafeGuardDetail(int channo, final Device device, final SafeGuardDetail safeGuardDetail) {
        GetSafeGuardPlanResponse.SafeGuardItem item = new GetSafeGuardPlanResponse.SafeGuardItem(safeGuardDetail.getMotionLevel().getIntVal(), safeGuardDetail.getSoundLevel().getIntVal());
        GetSafeGuardPlanResponse.SafeGuardPlan[] plen = new GetSafeGuardPlanResponse.SafeGuardPlan[safeGuardDetail.getGuardPlen().size()];
        for (int i = 0; i < safeGuardDetail.getGuardPlen().size(); i++) {
            GetSafeGuardPlanResponse.SafeGuardPlan safeGuardPlan = new GetSafeGuardPlanResponse.SafeGuardPlan();
            safeGuardPlan.setPlanNo(safeGuardDetail.getGuardPlen().get(i).getPlan_num());
            safeGuardPlan.setStartTime(safeGuardDetail.getGuardPlen().get(i).getStart_time());
            safeGuardPlan.setKeepTime(getKeepTime(safeGuardDetail.getGuardPlen().get(i).getStart_time(), safeGuardDetail.getGuardPlen().get(i).getEnd_time()));
            // The day count is always sent as 7, matching the seven-slot array from convert2week,
            // whatever week_count the plan held when it was read.
            safeGuardPlan.setDays(7);
            safeGuardPlan.setPlanExistOfDays(convert2week(safeGuardDetail.getGuardPlen().get(i).getWeek()));
            safeGuardPlan.setOpenStatus(safeGuardDetail.getGuardPlen().get(i).isStatus_open());
            plen[i] = safeGuardPlan;
        }
        // The overall flag is true only for SafeGuardStatus.OPEN; any other status is sent as
        // closed.
        SetSafeGuardPlanRequest request = new SetSafeGuardPlanRequest(safeGuardDetail.getSafeGuardStatus() == SafeGuardStatus.OPEN, channo, item, plen);
        Velravik.get().getDeviceSdk().command().setSafeGuardPlan(device.getCmdDeviceInfo(), request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        safeGuardView.onSetSateGuard(safeGuardDetail.getSafeGuardStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Set failures show a fixed localized failure text, not the throwable's
                        // details.
                        safeGuardView.onError(VelravikApplication.mContext.getString(R.string.set_fail));
                    }
                });
    }
}
