/*
 * Integer codes for a device's stored upgrade state, written and compared by FirmUpgradeDao and
 * the checker.
 */
package com.velravik.firmupgrade.constant;

public class UpgradeStatus {
    public static final int NORMAL = 0;
    public static final int NEED_UPGRADE = 1;
    public static final int UPGRADING = 2;
    public static final int UPGRADE_SUCCESS = 3;
    public static final int UPGRADE_FAILED = 4;
}
