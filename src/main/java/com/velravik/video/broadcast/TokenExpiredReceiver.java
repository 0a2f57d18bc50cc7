/*
 * Handles the token-expired broadcast for one activity by showing a non-cancelable dialog whose
 * single button ends the session. onReceive checks for ACTION_TOKEN_EXPIRED and calls
 * showKickOutDialog, which lazily builds the dialog against the stored activity and reshows it on
 * later calls. Confirming releases the user and device caches, stops the push service, cancels
 * notifications, closes devices and opens the login screen in a new, cleared task.
 */
package com.velravik.video.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.notifycation.NotificationManager;

public class TokenExpiredReceiver extends BroadcastReceiver {

    public static final String ACTION_TOKEN_EXPIRED = "com.velravik.video.token.expired";
    private Activity mActivity;
    /**
     * Per instance, as the builder is, so each receiver shows only the dialog built for its own
     * activity.
     */
    public AlertDialog mKickOutDialog;
    private AlertDialog.Builder builder;

    public TokenExpiredReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null intent and any other action are ignored.
        if (intent != null && ACTION_TOKEN_EXPIRED.equals(intent.getAction())) {
            Log.e("TokenExpired","receive TokenExpired broadcast");
            showKickOutDialog(context);
        }
    }

    public AlertDialog showKickOutDialog(final Context context){
        if (mActivity != null) {
            // The builder doubles as the first-call flag. Once it is set, the else branch relies
            // on mKickOutDialog having been created from it.
            if (builder == null) {
                builder = new AlertDialog.Builder(mActivity);
                builder.setCancelable(false);

                builder.setPositiveButton(R.string.kick_out_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        UserCache.getCache().release();
                        DeviceCache.getInstance().release();
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                        NotificationManager.getInstance().cancelAllNotifications();
                        DeviceHelper.closeAll();
                        dialog.dismiss();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // Clearing the task removes the expired session's activities from the back
                        // stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mActivity.startActivity(intent);
                    }
                });

                builder.setTitle(R.string.token_expired_title);
                builder.setMessage(R.string.token_expired_msg);

                mKickOutDialog = builder.create();
                mKickOutDialog.show();

            } else {
                // Shown only when not already visible, so repeated expiry broadcasts keep a single
                // dialog on screen.
                if (!mKickOutDialog.isShowing()) {
                    mKickOutDialog.show();
                }
            }
        }
        // Returns this receiver's dialog, or null before the first expiry.
        return mKickOutDialog;
    }
}
