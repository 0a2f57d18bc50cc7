/*
 * Receives progress for one upgrade ID as a progress value and a total.
 */
package com.velravik.sdk.device;

interface NativeOnUpgradeProgressCallback {
    void onUpgradeProgress(long upgradeId, long progress, long total);
}
