/*
 * Runs the AirLink Wi-Fi provisioning steps for a view. getAirLinkConfigInfo caches the Wi-Fi
 * entity, turns the current network's BSSID into six integers and asks AirlinkService for the
 * serial Wi-Fi info; the view then receives either that result or a failure notice on the main
 * thread. startAirLink takes such a result and drives the model through a timed send, pause and
 * resend sequence held in mAirlinkSubscribe. stopAirLink cancels that sequence and stops the
 * model.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.utils.PhoneUtil;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.model.AirLinkModelImpl;
import com.velravik.video.adddevice.model.IAirLinkModel;
import com.velravik.video.adddevice.util.WifiCache;
import com.velravik.video.adddevice.view.IAirlinkView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class AirLinkPresenterImpl implements IAirLinkPresenter {
    private IAirlinkView mView = null;
    private IAirLinkModel mMode = new AirLinkModelImpl();
    /**
     * Holds only the timed sequence from startAirLink; a second startAirLink call overwrites it
     * without cancelling the first.
     */
    private Subscription mAirlinkSubscribe;

    @Override
    public void bindAirLinkView(IAirlinkView view) {
        this.mView = view;
    }

    /**
     * The first model send runs as soon as this is subscribed, on the calling thread. The stop
     * follows 50 s later and the resend 100 s after the start, both on RxJava's computation
     * scheduler, which delay uses by default. Nothing here ends the resend, so stopAirLink must be
     * called to finish it. Errors reach an empty handler and are dropped.
     */
    @Override
    public void startAirLink(final GetSerialWifiInfoResult entity) {
        // Send for 50s, pause for 50s, then send again
        mAirlinkSubscribe = Observable.just(entity)
                .map(new Func1<GetSerialWifiInfoResult, GetSerialWifiInfoResult>() {
                    @Override
                    public GetSerialWifiInfoResult call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                        mMode.startAirLink(getSerialWifiInfoResult);
                        return getSerialWifiInfoResult;
                    }
                })
                .delay(50, TimeUnit.SECONDS)
                .map(new Func1<GetSerialWifiInfoResult, GetSerialWifiInfoResult>() {
                    @Override
                    public GetSerialWifiInfoResult call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                        mMode.stopAirLink();
                        return getSerialWifiInfoResult;
                    }
                })
                .delay(50, TimeUnit.SECONDS)
                .subscribe(new Action1<GetSerialWifiInfoResult>() {
                    @Override
                    public void call(GetSerialWifiInfoResult getSerialWifiInfoResult) {
                        mMode.startAirLink(entity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Unsubscribing first drops any pending delayed stop or resend so it cannot fire later; the
     * model is then stopped whether or not a sequence was running.
     */
    @Override
    public void stopAirLink() {
        if (mAirlinkSubscribe != null && !mAirlinkSubscribe.isUnsubscribed()) {
            mAirlinkSubscribe.unsubscribe();
        }
        mMode.stopAirLink();
    }

    @Override
    public void getAirLinkConfigInfo(WifiInfoEntity entity) {
        Airlink.getInstance().setInterval(200);
        // The entity is cached before the request, so it stays stored even if the lookup fails.
        WifiCache.getInstance().saveWifiInfo(entity);
        // Starting from just(null) with flatMap defers the Wi-Fi lookup and service call until
        // subscription; with no subscribeOn, that work starts on the calling thread.
        Observable.just(null)
                .flatMap(new Func1<Object, Observable<GetSerialWifiInfoResult>>() {
                    @Override
                    public Observable<GetSerialWifiInfoResult> call(Object o) {
                        Observable<GetSerialWifiInfoResult> result;
                        if (NetStateDetailUtil.getCurrentWifiInfo() != null) {
                            String bssid = NetStateDetailUtil.getCurrentWifiInfo().getBssid();
                            int[] barray = convertBssidToIntArray(bssid);
                            result = AirlinkService.getService().getSerialWifiInfo(1,
                                    UserCache.getCache().getUser().getAccountName(),
                                    PhoneUtil.getAirlinkLanguage(), entity.getSsid(),
                                    entity.getPassword(), barray);
                        } else {
                            // With no current Wi-Fi info the chain errors with a null throwable,
                            // which reaches the error handler and becomes
                            // onGetAirlinkConfigInfoFailed.
                            result = Observable.error(null);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSerialWifiInfoResult>() {
                    @Override
                    public void call(GetSerialWifiInfoResult obj) {
                        if (mView != null) {
                            mView.onGetAirlinkConfigInfoSuccess(obj);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mView != null) {
                            mView.onGetAirlinkConfigInfoFailed();
                        }
                    }
                });
    }

    /**
     * Parses a colon-separated BSSID as six hex bytes, e.g. "aa:bb:cc:dd:ee:0f" gives {170, 187,
     * 204, 221, 238, 15}. Extra parts are ignored. Fewer than six parts, a non-hex part or a null
     * BSSID throws, and inside the flatMap above RxJava routes that to the failure callback.
     */
    private int[] convertBssidToIntArray(String bssid) {
        String[] bssidStrs = bssid.split(":");
        int[] barray = new int[6];
        for (int i = 0; i < 6; i++) {
            int b = Integer.parseInt(bssidStrs[i], 16);
            barray[i] = b;
        }
        return barray;
    }
}
