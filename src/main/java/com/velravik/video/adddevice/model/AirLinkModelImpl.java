/*
 * Starts Airlink with the serial Wi-Fi info from a result and, after a fixed wait, announces that
 * result's check code through an in-app local broadcast. A volatile started flag gates both calls.
 * A repeat start while running does nothing, and a stop while stopped does nothing. The timed
 * chain is held in a Subscription, so stopAirLink can cancel it before the check-code broadcast
 * fires. stopAirLink then halts Airlink and sends a stop broadcast.
 */
package com.velravik.video.adddevice.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.video.adddevice.entity.WifiInfoEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class AirLinkModelImpl implements IAirLinkModel {

    /**
     * Set to true before the chain is built, so a second start that arrives during the delays is
     * ignored.
     */
    private volatile boolean mIsAirLinkStarted = false;

    /**
     * Null before the first start and after a stop; stopAirLink uses it to cancel a chain that is
     * still pending.
     */
    private Subscription mGetSerialWifiInfoSubscription = null;

    @Override
    public void startAirLink(final GetSerialWifiInfoResult entity) {
        if (!isAirLinkStarted()) {
            setIsAirLinkStarted(true);
            // Prepares the instance only once; later starts reuse the prepared instance.
            if (!Airlink.getInstance().isPrepared()) {
                Airlink.getInstance().setInterval(2);
                Airlink.getInstance().prepare();
            }

            // Traced timeline: at 500 ms Airlink starts with the serial Wi-Fi info at interval 2.
            // The check code is then held for 10 * 600 = 6000 ms. At about 6.5 s the interval
            // becomes 21 and the check code is broadcast.
            mGetSerialWifiInfoSubscription = Observable.just(entity)
                .delay(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<GetSerialWifiInfoResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                        Airlink.getInstance().setInterval(2);
                        Airlink.getInstance().start(getSerialWifiInfoResult.getSerialWifiInfo());
                        return Observable.just(getSerialWifiInfoResult.getCheckCode())
                            .delay(10 * 600, TimeUnit.MILLISECONDS);
                    }
                })
                .map(new Func1<String, Object>() {
                    @Override
                    public Object call(String s) {
                        Airlink.getInstance().setInterval(21);
                        sendStartCheckCodeBroadcast(s);
                        // Returns null because only the side effects matter; the subscriber
                        // ignores the emitted value.
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        Log.e("getSerial", "time3 = " + System.currentTimeMillis());

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        }
    }

    private int[] convertBssidToIntArray(String bssid) {
        String[] bssidStrs = bssid.split(":");
        int[] barray = new int[6];
        for (int i = 0; i < 6; i++) {
            int b = Integer.parseInt(bssidStrs[i], 16);
            barray[i] = b;
        }
        return barray;
    }

    @Override
    public void stopAirLink() {
        if (isAirLinkStarted()) {
            setIsAirLinkStarted(false);

            // Unsubscribing before the 6.5 s mark stops the check-code broadcast from ever being
            // sent.
            if (mGetSerialWifiInfoSubscription != null && !mGetSerialWifiInfoSubscription.isUnsubscribed()) {
                mGetSerialWifiInfoSubscription.unsubscribe();
                mGetSerialWifiInfoSubscription = null;
            }

            // Runs whenever the flag was set, even if the chain has already finished.
            Airlink.getInstance().stop();
            sendStopCheckCodeBroadcast();
        }
    }


    @Override
    public void getAirlinkConfigInfo(WifiInfoEntity entity) {
    }

    /**
     * Listeners in this app's process receive the code in the "check_code" extra of an
     * "ACTION_OBTAIN_CHECKCODE" intent.
     */
    private void sendStartCheckCodeBroadcast(String s) {
        Intent it = new Intent("ACTION_OBTAIN_CHECKCODE");
        it.putExtra("check_code", s);
        LocalBroadcastManager.getInstance(VelravikApplication.get()).sendBroadcast(it);
    }

    private void sendStopCheckCodeBroadcast(){
        Intent it = new Intent("ACTION_STOP_QUERY_DEV_IN_WIFI");
        LocalBroadcastManager.getInstance(VelravikApplication.get()).sendBroadcast(it);
    }

    public boolean isAirLinkStarted() {
        return mIsAirLinkStarted;
    }

    public void setIsAirLinkStarted(boolean isAirLinkStarted) {
        mIsAirLinkStarted = isAirLinkStarted;

    }

}
