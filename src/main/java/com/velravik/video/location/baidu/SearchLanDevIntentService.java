/*
 * Finds cached devices on the local network. On its worker thread it registers itself for search
 * results, starts the SDK's LAN search, waits SEARCH_TIME_MS, then stops the search and
 * unregisters. Each result whose device id matches a cached device copies its IP, netmask and P2P
 * port onto that Device; results without an id or for unknown devices are dropped.
 */
package com.velravik.video.location.baidu;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Runs the device SDK's LAN search for a few seconds and stores the address of every cached
 * device found on the local network.
 */
public class SearchLanDevIntentService extends IntentService implements OnLocalSearchCallback {
    /**
     * How long the search runs: 5 seconds.
     */
    private static final long SEARCH_TIME_MS = 5000;

    public SearchLanDevIntentService() {
        super("SearchLanDevIntentService");
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, SearchLanDevIntentService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SdkManager sdk = Velravik.get().getDeviceSdk();
        sdk.cbDispatcher().searchDispatcher().register(this);
        sdk.command().startSearchLocalDevice();
        try {
            // If interrupted, the flag is restored and the search is still stopped and
            // unregistered below.
            Thread.sleep(SEARCH_TIME_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        sdk.command().stopSearchLocalDevice();
        sdk.cbDispatcher().searchDispatcher().unregister();
    }

    @Override
    public void onDeviceSearched(int status, LocalDevice localDevice) {
        // status is not checked; any result with a device id is used.
        if (localDevice == null || TextUtils.isEmpty(localDevice.getDevice_id())) {
            return;
        }
        Device device = DeviceCache.getInstance().getDevice(localDevice.getDevice_id());
        if (device != null) {
            device.setIp(localDevice.getIp());
            device.setNetmask(localDevice.getNetmask());
            device.setP2pPort(localDevice.getP2pport());
        }
    }
}
