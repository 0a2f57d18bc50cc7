/*
 * Supplies the phone's current Wi-Fi SSID and the matching Wi-Fi info, consulting the WifiCache
 * singleton keyed by SSID. obtainCurrentSsid reads the network state on subscription and emits one
 * value, which is null when no Wi-Fi info is available. obtainWifiInfoFromPhone maps that SSID to
 * the cached entry, or to a new entity that holds only the SSID.
 */
package com.velravik.video.adddevice.model;

import com.velravik.sdk.netstate.entity.WifiNetInfo;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.util.WifiCache;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WifiInfoModelImpl implements IWifiInfoModel {

    public WifiInfoModelImpl() {
    }

    @Override
    public Observable<WifiInfoEntity> obtainWifiInfoFromPhone() {
        return obtainCurrentSsid()
                .map(new Func1<String, WifiInfoEntity>() {
                    @Override
                    public WifiInfoEntity call(String ssid) {
                        // A null SSID from obtainCurrentSsid is passed unchanged to the cache
                        // lookup and, on a miss, to setSsid.
                        WifiInfoEntity wifiInfo = WifiCache.getInstance().getWifiInfo(ssid);
                        //如果没有缓存WiFi信息，则新建一个WiFi信息
                        if (wifiInfo == null) {
                            wifiInfo = new WifiInfoEntity();
                            wifiInfo.setSsid(ssid);
                        }
                        return wifiInfo;
                    }
                });
    }

    /**
     * 从缓存获取WiFi信息，没有缓存时发出null
     *
     * @param ssid 当前Wifi的ssid
     * @return Wifi信息
     */
    @Override
    public Observable<WifiInfoEntity> obtainWifiInfoFromCache(String ssid) {
        // The cache is read when this method is called, not at subscription, so a later subscriber
        // still sees the value from call time.
        WifiInfoEntity entity = WifiCache.getInstance().getWifiInfo(ssid);
        return Observable.just(entity);
    }

    @Override
    public Observable<String> obtainCurrentSsid() {
        // create defers the network-state read until subscription, and each new subscriber
        // triggers a fresh read.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                WifiNetInfo info = NetStateDetailUtil.getCurrentWifiInfo();
                if (info == null) {
                    subscriber.onNext(null);
                } else {
                    subscriber.onNext(info.getSsid());
                }
                subscriber.onCompleted();
            }
        });
    }


}
