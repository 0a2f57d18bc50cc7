/*
 * Announces new firmware for one device by sending a local broadcast with action
 * com.velravik.firmupgrade.HAS_NEW_VERSION and the id in the extra "device_id".
 * LocalBroadcastManager delivers it only to receivers registered inside this app process.
 */
package com.velravik.firmupgrade.notify;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

/**
 * Description: 当有新固件时，通过广播发送
 */
public class NewVersionNotificatier {
    public static void broadcastNewVersion(String deviceId) {

        Intent intent = new Intent("com.velravik.firmupgrade.HAS_NEW_VERSION");
        intent.putExtra("device_id", deviceId);

        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }
}
