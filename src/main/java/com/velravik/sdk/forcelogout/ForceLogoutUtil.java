/*
 * Checks whether a server result code calls for a forced logout, and announces a forced logout
 * through an app-local broadcast.
 */
package com.velravik.sdk.forcelogout;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

public class ForceLogoutUtil {
    /**
     * Returns true only for the five listed codes; any other value, including zero or a negative
     * number, returns false.
     */
    public static boolean isForceLogout(int code) {
        return code == 1001
                || code == 1005
                || code == 1007
                || code == 80009
                || code == Integer.MAX_VALUE;
    }

    public static void sentForceLogoutBroadcast() {
        // LocalBroadcastManager delivers only within this process, and the context comes from the
        // Velravik builder, which must already be set up.
        Intent it = new Intent(Constant.ACTION_FORCE_LOGOUT);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(it);
    }
}
