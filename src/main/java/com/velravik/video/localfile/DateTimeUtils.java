package com.velravik.video.localfile;

import com.velravik.video.util.DateTimeUtil;

/**
 * The same helpers as util.DateTimeUtil, under the name the local-file screens import.
 */
public class DateTimeUtils extends DateTimeUtil {
}
