package com.velravik.video.util;

/**
 * The same helpers as DateTimeUtil, under the name some screens import.
 */
public class DateTimeUtils extends DateTimeUtil {
}
