/*
 * Failure callback with no arguments, registered through Upgrade.setOnUpgradeFailedListener.
 */
package com.velravik.sdk.device.upgrade;

public interface OnUpgradeFailedListener {
    void onFailed();
}
