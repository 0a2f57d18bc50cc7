/*
 * Handles the force-logout broadcast for one activity by showing a non-cancelable dialog whose
 * single button ends the session. onReceive filters on ACTION_FORCE_LOGOUT and calls
 * showKickOutDialog, which builds the dialog once and reuses it on later broadcasts. Confirming
 * clears the user and device caches, stops the push service, cancels notifications, closes
 * devices, cleans the state monitor and opens the login screen in a fresh task.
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
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.notifycation.NotificationManager;

public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";
    private Activity mActivity;
    public AlertDialog mKickOutDialog;
    private AlertDialog.Builder builder;

    public ForceLogoutBroadcastReceiver(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null && ACTION_FORCE_LOGOUT.equals(intent.getAction())) {
            Log.e("FORCRLOGOUT","receive logout broadcast");
            showKickOutDialog(context);
        }
    }

    /**
     * Builds the dialog on the first call and afterwards only reshows it, so repeated broadcasts
     * never stack dialogs. The activity is set only in the constructor, so without one this method
     * always returns null.
     */
    public AlertDialog showKickOutDialog(final Context context){
        if (mActivity != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(mActivity);
                // Not cancelable, so neither the back key nor an outside tap can close it; the
                // button is the only way out.
                builder.setCancelable(false);

                builder.setPositiveButton(R.string.kick_out_btn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        UserCache.getCache().release();
                        DeviceCache.getInstance().release();
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                        NotificationManager.getInstance().cancelAllNotifications();
                        DeviceHelper.closeAll();
                        StateMonitor.getInstance().clean();
                        dialog.dismiss();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the
                        // user cannot navigate back into logged-in screens.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mActivity.startActivity(intent);
                    }
                });

                builder.setTitle(R.string.kick_out_title);
                builder.setMessage(R.string.kick_out_msg);

                mKickOutDialog = builder.create();
                mKickOutDialog.show();

            } else {
                if (!mKickOutDialog.isShowing()) {
                    mKickOutDialog.show();
                }
            }
        }
        return mKickOutDialog;
    }
}
