/*
 * Callback interface that receives debug messages as strings.
 */
package com.velravik.sdk.device;

public interface DebugListener {
    void onDebug(String msg);
}
