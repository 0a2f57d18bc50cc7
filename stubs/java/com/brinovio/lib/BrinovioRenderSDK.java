/*
 * Stand-in for the Brinovio panorama render SDK's (com.brinovio.lib) entry point. Plain: there is
 * no one to check an app key with, so the authorisation is answered as failed.
 */
package com.brinovio.lib;

import android.content.Context;

public class BrinovioRenderSDK {
    private static final BrinovioRenderSDK INSTANCE = new BrinovioRenderSDK();

    private BrinovioRenderSDK() {
    }

    public static BrinovioRenderSDK getInstace() {
        return INSTANCE;
    }

    public void initBrinovioRenderSDK(Context context, String appKey, BrinovioSDKCallback callback) {
        callback.onAuthFailed();
    }
}
