/*
 * Receives notice that the upgrade with the given ID failed.
 */
package com.velravik.sdk.device;

interface NativeOnUpgradeStatusCallback {
    void onFailed(long upgradeId);
}
