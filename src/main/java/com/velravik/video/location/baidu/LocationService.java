/*
 * Reports the phone's last known position for each given id. startService packs the type and ids
 * into an intent. onHandleIntent runs on the service's worker thread: it splits
 * VelravikApplication.addressPair into latitude and longitude, then sends one setLocation call per
 * id and logs each result. Without ids, or without a two-part position with a non-empty latitude,
 * it returns without sending.
 */
package com.velravik.video.location.baidu;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.location.SetLocationResultV5;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Reports the phone's last known position (VelravikApplication.addressPair, "lat,lng") for the
 * given ids, one SetLocation request each.
 */
public class LocationService extends IntentService {
    private static final String TAG = "LocationService";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_IDS = "ids";

    public LocationService() {
        super(TAG);
    }

    /**
     * @param type one of the SetLocationRequestV5 TYPE_ values (3 for devices)
     */
    public static void startService(Context context, int type, ArrayList<String> ids) {
        Intent intent = new Intent(context, LocationService.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putStringArrayListExtra(EXTRA_IDS, ids);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_IDS);
        // "lat,lng" splits into two parts; anything else fails the check below.
        String[] pair = VelravikApplication.addressPair.split(",");
        // No fix yet: nothing to report.
        if (ids == null || pair.length != 2 || TextUtils.isEmpty(pair[0])) {
            return;
        }
        double latitude = Double.parseDouble(pair[0]);
        double longitude = Double.parseDouble(pair[1]);
        // 3 is used when the extra is missing.
        int type = intent.getIntExtra(EXTRA_TYPE, 3);
        com.velravik.sdk.location.LocationService service = new com.velravik.sdk.location.LocationService();
        for (final String id : ids) {
            // toBlocking makes the requests run one after another on the worker thread. A failure
            // is only logged, and the loop goes on to the next id.
            service.setLocation(1, type, id, latitude, longitude).toBlocking()
                    .subscribe(new Action1<SetLocationResultV5>() {
                        @Override
                        public void call(SetLocationResultV5 result) {
                            LogUtil.d(TAG, "location set for " + id);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            LogUtil.d(TAG, "location failed for " + id);
                        }
                    });
        }
    }
}
