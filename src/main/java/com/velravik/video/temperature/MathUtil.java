/*
 * Static helpers for temperature display: the angle between points around a center, nearest-value
 * lookup in a sorted array, and Celsius/Fahrenheit conversion and formatting.
 */
package com.velravik.video.temperature;

import com.velravik.video.temperature.model.Unit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtil {

    /**
     * Returns the squared distance without a square root; degreeOfAngle takes roots only where the
     * formula needs them.
     */
    public static double squareOf2Points(float x1, float y1, float x2, float y2) {
        return Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2);
    }

    /**
     * Gives the angle at the center between the two points by the law of cosines, in degrees from
     * 0 to 180, or -1 if either point equals the center. Example: center (0,0) with points (1,0)
     * and (0,1) gives aa=1, bb=1, cc=2, cos=0, so the result is 90.
     */
    public static float degreeOfAngle(float center_x, float center_y, float x1, float y1, float x2, float y2) {
        float angle;
        if (x1 == center_x && y1 == center_y) {
            angle = -1;
        } else if (x2 == center_x && y2 == center_y) {
            angle = -1;
        } else {
            double aa = squareOf2Points(center_x, center_y, x1, y1);
            double bb = squareOf2Points(center_x, center_y, x2, y2);
            double cc = squareOf2Points(x1, y1, x2, y2);
            double cos = ((aa + bb - cc) / (2 * Math.sqrt(aa) * Math.sqrt(bb)));
            double acos = Math.acos(cos);
            angle = (float) Math.toDegrees(acos);
        }
        return angle;
    }

    /**
     * 二分法查找
     *
     * @param srcArray
     * @param des
     * @return 如果目标数组中有和des相等的数，则返回des，否则返回最接近des的数。例 des:4.5→return 4.5,des:4.7→return 4.6
     */
    public static float binarySearch(float[] srcArray, float des) {
        // Expects srcArray sorted ascending. An empty array skips the loop and returns -1, and a
        // single element is returned directly.
        int low = 0;
        int high = srcArray.length - 1;

        float result = -1;
        while (low <= high) {
            int middle = (low + high) / 2;

            if (des == srcArray[middle]) {
                result = srcArray[middle];
                break;
            } else if (middle == 0 || middle == srcArray.length - 1) {
                result = middle == 0 && srcArray.length > 1 && des - srcArray[0] > srcArray[1] - des ? srcArray[1] : srcArray[middle];
                break;
            }

            if (des >= srcArray[middle] && des <= srcArray[middle + 1]) {
                // Ties go to the lower neighbour. Example: {1,2,3} with des 2.4 gives middle 1,
                // then 0.4 <= 0.6, so it returns 2.
                result = des - srcArray[middle] <= srcArray[middle + 1] - des ? srcArray[middle] : srcArray[middle + 1];
                break;
            }

            if (des >= srcArray[middle - 1] && des < srcArray[middle]) {
                result = des - srcArray[middle - 1] <= srcArray[middle] - des ? srcArray[middle - 1] : srcArray[middle];
                break;
            }

            if (des < srcArray[middle - 1]) {
                high = middle - 1;
            } else {
                low = middle + 1;
            }
        }

        return result;
    }

    public static double cToF(double n) {
        double f = 1.8 * n + 32;
        // Rounds to a whole number; for example, 37 gives 98.6 and returns 99.
        return Math.round(f);
    }

    public static double fToC(double n) {
        // Locale.ROOT keeps '.' as the decimal separator so parseDouble accepts the text; for
        // example, 100 gives 37.77…, which is formatted as 37.8.
        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return Double.parseDouble(df.format((n - 32) / 1.8));
    }

    public static String formatTemp(Unit u, float value) {
        if (u == Unit.F) {
            // value is taken as Celsius and shown as whole Fahrenheit.
            return (int) cToF(value) + "℉";
        } else {
            // Drops a trailing .0, so 37.0 shows as 37℃ while 37.5 stays 37.5℃.
            return String.valueOf(value).endsWith(".0") ? (int) value + "℃" : value + "℃";
        }
    }
}
