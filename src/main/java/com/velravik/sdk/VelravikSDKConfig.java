/*
 * Holds the fixed SDK version string and a build state, set to DEBUG.
 */
package com.velravik.sdk;

public class VelravikSDKConfig {
    public static final String VERSION = "V1.0";
    public static final SDKState SDK_STATE = SDKState.DEBUG;

    public static enum SDKState {
        DEBUG, RELEASE
    }
}
