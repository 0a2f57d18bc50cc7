/*
 * Decides whether a device's safeguard plans cover the current moment. checkIsInPlanTime looks up
 * the device in the safeguard cache and, only when its status is OPEN, passes the plan list to
 * checkTime. checkTime formats the current clock as a weekday name and an HH:mm:ss time, then
 * tests each open plan's days and its hour range through withinTime. Separately, isAllDay
 * recognises a single open plan that spans every weekday and the full 24 hours.
 */
package com.velravik.video.settings.safeguard;

import android.text.TextUtils;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.settings.repeat.model.RepeatBean;
import com.velravik.video.settings.safeguard.cache.SafeGuardCache;
import com.velravik.video.settings.safeguard.model.GuardPlan;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.safeguard.model.SafeGuardStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SafeGuardHelper {

    /**
     * 判断这个设备是否全天计划
     */
    public static boolean isAllDay(SafeGuardDetail safeGuardDetail) {
        // Only the first plan is examined. One open plan with plan_num 1, seven weekdays and
        // "00:00" to "24:00" counts as all-day. A plan with "00:00" to "24:00:00" mixes the two
        // formats and fails both alternatives.
        return safeGuardDetail != null
                && safeGuardDetail.getGuardPlen() != null
                && safeGuardDetail.getGuardPlen().size() > 0
                //只有一个计划
                && safeGuardDetail.getGuardPlen().get(0).getPlan_num() == 1
                //计划打开
                && safeGuardDetail.getGuardPlen().get(0).isStatus_open()
                //一周中每周的计划
                && safeGuardDetail.getGuardPlen().get(0).getWeek().size() == 7
                && (
                //起始时间为00:00 结束时间为 24:00
                (safeGuardDetail.getGuardPlen().get(0).getStart_time().equals("00:00")
                        && safeGuardDetail.getGuardPlen().get(0).getEnd_time().equals("24:00"))
                        //或起始时间为00:00:00 结束时间为 24:00:00
                        || (safeGuardDetail.getGuardPlen().get(0).getStart_time().equals("00:00:00")
                        && safeGuardDetail.getGuardPlen().get(0).getEnd_time().equals("24:00:00"))
        );
    }

    public static boolean checkIsInPlanTime(String deviceId) {
        SafeGuardDetail safeGuardDetail =
                SafeGuardCache.getInstance().getSafeGuardDetailByDeviceId(deviceId);
        // A device missing from the cache, or with any status other than OPEN, is never in plan
        // time.
        if (safeGuardDetail != null) {
            if (safeGuardDetail.getSafeGuardStatus() == SafeGuardStatus.OPEN) {
                return checkTime(safeGuardDetail.getGuardPlen());
            }
        }
        return false;
    }

    public static boolean checkTime(List<GuardPlan> recordPlanArrayList) {

        long time = System.currentTimeMillis();

        Date date = new Date(time);
        // The weekday name follows the default locale. A plan matches by day only when the text
        // built from its week list contains the same name, while a seven-day week matches on any
        // day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        String weekday = simpleDateFormat.format(date);
        Log.e("time", "weekday=" + weekday);

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm:ss");

        String currentTime = simpleDateFormat2.format(date);
        Log.e("time", "currentTime=" + currentTime);

        // Returns true on the first plan that is open, covers today and covers the current time.
        // An empty list gives false.
        for (int i = 0; i < recordPlanArrayList.size(); i++) {
            GuardPlan recordPlan = recordPlanArrayList.get(i);
            if (recordPlan.isStatus_open() &&
                    (getPlanString(recordPlan.getWeek()).contains(weekday) || recordPlan.getWeek()
                            .size() == 7) &&
                    withinTime(recordPlan.getStart_time(), recordPlan.getEnd_time(), currentTime)) {
                return true;
            }
        }
        return false;
    }

    private static String getPlanString(List<Weekday> week) {
        // Uses the application-wide context, so no activity is needed to build the weekday text.
        return RepeatBean.getWeekString(VelravikApplication.mContext, week);
    }

    /**
     * Compares only hours and minutes. Seconds and anything after the second colon are ignored,
     * and a value with fewer than two colon-separated parts leaves both of its fields at 0.
     */
    private static boolean withinTime(String starttime, String endtime, String currentime) {
        int start_hour = 0;
        int start_min = 0;
        int end_hour = 0;
        int end_min = 0;
        int current_hour = 0;
        int current_min = 0;

        String start_time = starttime;
        //进行截取字符串（将格式为：08:27:48.0中的小时和分钟截取出来）
        String[] split = start_time.split(":");
        if (split != null && split.length > 1) {
            String hs = split[0];
            // A part that is not all digits is skipped, so that field stays 0.
            if (TextUtils.isDigitsOnly(hs)) {
                start_hour = Integer.parseInt(hs);//初始时间的小时
            }
            String ms = split[1];
            if (TextUtils.isDigitsOnly(ms)) {
                start_min = Integer.parseInt(ms);//初始时间的分钟
            }
        }
        String end_time = endtime;

        //进行截取字符串（将格式为：08:27:48.0中的小时和分钟截取出来）
        split = end_time.split(":");
        if (split != null && split.length > 1) {
            String hs = split[0];
            if (TextUtils.isDigitsOnly(hs)) {
                end_hour = Integer.parseInt(hs);
            }
            String ms = split[1];
            if (TextUtils.isDigitsOnly(ms)) {
                end_min = Integer.parseInt(ms);
            }
        }

        String current_time = currentime;
        split = current_time.split(":");
        if (split != null && split.length > 1) {
            String hs = split[0];
            if (TextUtils.isDigitsOnly(hs)) {
                current_hour = Integer.parseInt(hs);
            }
            String ms = split[1];
            if (TextUtils.isDigitsOnly(ms)) {
                current_min = Integer.parseInt(ms);
            }
        }

        //将时间全部换算成分钟进行比较
        if (((start_hour * 60 + start_min) <= (current_hour * 60 + current_min)) && (
                (current_hour * 60 + current_min) <= (end_hour * 60 + end_min))) {
            // Both bounds are inclusive. For "08:30" to "17:00" the range is 510 to 1020 minutes,
            // so 12:15:40 gives 735 and matches. "24:00" yields 1440, so 23:59 (1439) still
            // matches. A range whose start is later than its end matches no time.
            return true;
        }
        return false;

    }
}
