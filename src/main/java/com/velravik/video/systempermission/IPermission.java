/*
 * Contract for requesting runtime permissions with a chosen feedback style, with callbacks for a
 * granted or denied Permission.
 */
package com.velravik.video.systempermission;

import android.content.Context;

import com.tbruyelle.rxpermissions.Permission;

public interface IPermission {

    int Style_Toast = 1;

    int Style_Dialog = 2;

    int Style_SnackBar = 3;

    int Style_NONE = 4;

    int Style_Exit = 5;


    void checkPermission(int style, String... permissions);

    void onGranted(Permission p);

    void onDenied(Context context, Permission p, int style);
}
