package com.velravik.video.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.Locale;

/**
 * Small string helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The text of the field without surrounding spaces.
     */
    public static String getEdtText(EditText editText) {
        // A null Editable gives "", so callers never get null.
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * A byte count with two decimals in the largest fitting unit, e.g. 8,000,000,000 gives "7.45G".
     */
    public static String formatFileSizeFF(long bytes) {
        String[] units = {"B", "K", "M", "G", "T"};
        double size = bytes;
        int unit = 0;
        // Division stops at T, so 1024T or more stays in T. For example, 2^50 bytes gives
        // "1024.00T". Negative counts stay in B.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.2f", size) + units[unit];
    }
}
