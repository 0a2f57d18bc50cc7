/*
 * String constants used as extra keys and as an action name, namespaced under the package.
 */
package com.velravik.firmupgrade.constant;

public class Constants {
    public static final String EXTRA_DEVICE_ID = "device_id";

    public static final String EXTRA_NEWEST_FIRMWAVE_INFO = "newest_firmwave_info";

    public static final String INTENT_ACTION_FIRMWAVE_HAS_NEW_VERSION = "com.velravik.firmupgrade.HAS_NEW_VERSION";
}
