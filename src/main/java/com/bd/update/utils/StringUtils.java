package com.bd.update.utils;

/**
 * The update module's name for the app's string helpers (UpdateHelper uses isEquals).
 */
public class StringUtils extends com.velravik.video.util.StringUtils {
}
