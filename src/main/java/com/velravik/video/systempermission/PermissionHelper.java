/*
 * Tells the user a permission was refused, using a toast, a snackbar or a dialog. The snackbar and
 * dialog add a button that opens this app's page in the system settings. All three fill the
 * permission_denied_tip string: the toast uses the permission's short name and the other two use
 * an empty string. The class keeps no state, so each call stands alone.
 */
package com.velravik.video.systempermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.velravik.superapp.R;

/**
 * Tells the user a permission was refused, in the style the screen asked for (IPermission), and
 * offers the app's system settings page where permissions can be granted.
 */
public class PermissionHelper {

    /**
     * permission is the full name, e.g. android.permission.CAMERA; its last part is shown.
     */
    public void showToastOnDenied(Context context, String permission) {
        // The short name is the text after the last dot, so android.permission.CAMERA gives
        // CAMERA. A name with no dot stays whole because lastIndexOf returns -1, and null gives an
        // empty name.
        String name = permission == null ? "" : permission.substring(permission.lastIndexOf('.') + 1);
        Toast.makeText(context, context.getString(R.string.permission_denied_tip, name), Toast.LENGTH_LONG).show();
    }

    public void showSnackBarOnDenied(final Context context) {
        // A snackbar needs a view to attach to, taken from the activity's content root. A
        // non-activity context, or an activity with no content view, falls back to the toast.
        View root = context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
        if (root == null) {
            showToastOnDenied(context, null);
            return;
        }
        Snackbar.make(root, context.getString(R.string.permission_denied_tip, ""), Snackbar.LENGTH_LONG)
                .setAction(R.string.action_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAppSettings(context);
                    }
                }).show();
    }

    /**
     * The context must be able to show a window, such as an activity; AlertDialog cannot show from
     * the application context.
     */
    public void showDialogOnDenied(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.permission_denied_tip, ""))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.action_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(context);
                    }
                }).show();
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the call start from a non-activity context, where startActivity would
        // otherwise refuse.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
