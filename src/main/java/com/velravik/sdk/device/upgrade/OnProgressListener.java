/*
 * Progress callback registered through Upgrade.setOnProgressListener, reporting current against
 * total.
 */
package com.velravik.sdk.device.upgrade;

public interface OnProgressListener{
    void onProgress(long current,long total);

}
