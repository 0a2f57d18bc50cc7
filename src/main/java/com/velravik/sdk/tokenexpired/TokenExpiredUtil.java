/*
 * Treats two platform error codes as meaning an expired token, and announces expiry with an
 * in-process LocalBroadcastManager broadcast that needs the Velravik builder's context.
 */
package com.velravik.sdk.tokenexpired;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

public class TokenExpiredUtil {

    public static boolean isTokenExpired(int platformErrorCode) {
        return platformErrorCode == 80020
                || platformErrorCode == 80021;
    }

    public static void sentTokenExpiredBroadcast() {
        Intent it = new Intent("com.velravik.video.token.expired");
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(it);
    }
}
