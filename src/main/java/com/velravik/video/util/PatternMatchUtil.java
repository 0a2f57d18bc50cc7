package com.velravik.video.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for accounts and passwords.
 */
public class PatternMatchUtil {

    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * True for digits only (a phone account).
     */
    public static boolean isNumber(String text) {
        // No trimming here, unlike isEmailAddress, so " 123" is rejected.
        return !TextUtils.isEmpty(text) && NUMBER.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        // Surrounding spaces are ignored.
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * True when text is not shorter than min ("less" is the failing case the callers test for).
     */
    public static boolean isNumberLengthLess(String text, int min) {
        return text != null && text.length() >= min;
    }

    /**
     * True when text is not longer than max.
     */
    public static boolean isNumberLengthMore(String text, int max) {
        return text != null && text.length() <= max;
    }

    public static boolean isNumberLengthInRange(String text, int min, int max) {
        // Both bounds are inclusive: with 6 and 16, lengths 6 and 16 pass. Null fails.
        return isNumberLengthLess(text, min) && isNumberLengthMore(text, max);
    }
}
