/*
 * Turns raw air readings into display values: a piecewise-linear PM2.5-to-index mapping, index and
 * humidity bands mapped to localized description strings, readings mapped to one of four fixed
 * colors, and small time and frequency conversions. Every method is static and keeps no state. The
 * description methods read strings through the global application object, so that object must
 * already exist when they are called.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.superapp.R;

public class AqiUtil {

    /**
     * 颜色
     */
    private static final int BLUE = Color.parseColor("#00e4ff");
    private static final int GREEN = Color.parseColor("#3cff00");
    private static final int YELLOW = Color.parseColor("#ffd200");
    private static final int RED = Color.parseColor("#ff4e00");

    /**
     * Each branch interpolates linearly inside one PM2.5 band, e.g. 50 falls in the 35–75 band and
     * gives 50 + (50 − 35) × 1.25 = 68.75. Negative input returns 0 and input above 500 is clamped
     * to 500.
     */
    public static double getIAQIValue(double pm25Val) {
        if (pm25Val < 0) {
            return 0;
        } else if (pm25Val <= 35) {
            return 0 + (pm25Val - 0) * (50.0 / 35);
        } else if (pm25Val <= 75) {
            return 50 + (pm25Val - 35) * (50.0 / 40);
        } else if (pm25Val <= 115) {
            return 100 + (pm25Val - 75) * (50.0 / 40);
        } else if (pm25Val <= 150) {
            return 150 + (pm25Val - 115) * (50.0 / 35);
        } else if (pm25Val <= 250) {
            return 200 + (pm25Val - 150) * (100.0 / 100);
        } else if (pm25Val <= 350) {
            return 300 + (pm25Val - 250) * (100.0 / 100);
        } else if (pm25Val <= 500) {
            return 400 + (pm25Val - 350) * (100.0 / 150);
        } else {
            return 500;
        }
    }

    /**
     * Band upper bounds are inclusive, so exactly 100 gives aqi_good. Anything above 300 falls to
     * aqi_worst.
     */
    public static String getIAQIDesc(double iaqi) {
        Resources resources = VelravikApplication.get().getResources();
        if (iaqi <= 50) {
            return resources.getString(R.string.aqi_best);
        } else if (iaqi <= 100) {
            return resources.getString(R.string.aqi_good);
        } else if (iaqi <= 150) {
            return resources.getString(R.string.aqi_middle);
        } else if (iaqi <= 200) {
            return resources.getString(R.string.aqi_poor);
        } else if (iaqi <= 300) {
            return resources.getString(R.string.aqi_worse);
        } else {
            return resources.getString(R.string.aqi_worst);
        }
    }

    public static int getPM25Color(double value) {
        return value <= 75 ? GREEN : (value <= 115 ? YELLOW : RED);
    }

    public static int getHCHOColor(double value) {
        return value <= 0.10 ? GREEN : (value <= 0.28 ? YELLOW : RED);
    }

    public static int getTempColor(double value) {
        return value <= 17 ? BLUE : (value <= 25 ? GREEN : YELLOW);
    }

    /**
     * Thresholds are fractions, not percentages: 0.5 gives GREEN, but 50 gives BLUE.
     */
    public static int getHumidityColor(double value) {
        return value <= 0.39 ? YELLOW : (value <= 0.65 ? GREEN : BLUE);
    }

    /**
     * The lowest band excludes 0.25 (strict <), while every later bound is inclusive. Input is a
     * fraction, as in getHumidityColor.
     */
    public static String getHumidityDesc(double value) {
        Resources resources = VelravikApplication.get().getResources();
        if (value < 0.25) {
            return resources.getString(R.string.aqi_drier);
        } else if (value <= 0.39) {
            return resources.getString(R.string.aqi_dry);
        } else if (value <= 0.65) {
            return resources.getString(R.string.aqi_well);
        } else if (value <= 0.85) {
            return resources.getString(R.string.aqi_moist);
        } else {
            return resources.getString(R.string.aqi_humid);
        }
    }

    /**
     * Splits minutes into hours and minutes, each zero-padded to two digits, e.g. 605 gives
     * "10:05". Hours do not wrap at 24, so 1500 gives "25:00".
     */
    public static final String minutes2Time(int minutes) {
        int hour = minutes / 60;
        int minute = minutes % 60;
        return String.format("%02d", hour) + ":" + String.format("%02d", minute);
    }

    /**
     * Compares the label against four localized frequency strings and returns seconds, e.g. the
     * one-hour label gives 3600. A null or unmatched label keeps the 900-second default.
     */
    public static final int time2Seconds(Context context, String time) {
        int result = 15 * 60;
        if (TextUtils.equals(time, context.getResources().getString(R.string.air_night_mode_frequency_15min))) {
            result = 15 * 60;
        } else if (TextUtils.equals(time, context.getResources().getString(R.string.air_night_mode_frequency_30min))) {
            result = 30 * 60;
        } else if (TextUtils.equals(time, context.getResources().getString(R.string.air_night_mode_frequency_1hour))) {
            result = 1 * 60 * 60;
        } else if (TextUtils.equals(time, context.getResources().getString(R.string.air_night_mode_frequency_2hour))) {
            result = 2 * 60 * 60;
        }
        return result;
    }


}
