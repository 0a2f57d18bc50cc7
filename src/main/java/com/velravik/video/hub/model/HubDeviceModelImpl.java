/*
 * Supplies a hub's sub-device list as RxJava observables in one of two ways. One way is the cached
 * list followed by a server fetch. The other is a server fetch alone, whose list is sorted and has
 * blank aliases filled in. Filling a blank alias builds numbered names from a string resource and
 * checks them against the aliases of cached devices of the same product type. The first free name
 * is sent to the server in a request whose outcome is ignored.
 */
package com.velravik.video.hub.model;

import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HubDeviceModelImpl implements IHubDeviceModel{
    @Override
    public Observable<List<Device>> obtainSubDeviceList(String hubDeviceId){
        // The cache snapshot is read when this method is called, not at subscription. Because just
        // emits synchronously when merge subscribes to it first, subscribers see the cached list
        // before the server list. Neither list is sorted or alias-filled on this path.
        return Observable.merge(Observable.just(DeviceCache.getInstance().getSubDeviceList(hubDeviceId)), Velravik.get().getPlatformDeviceService().getSubDeviceList(1,hubDeviceId).map(new Func1<GetSubDeviceListResult, List<Device>>() {
            @Override
            public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                return getSubDeviceListResult.getSubDeviceList();
            }
        }));
    }

    @Override
    public Observable<List<Device>> obtainSubDeviceListFromServer(String hubDeviceId){
        return Velravik.get().getPlatformDeviceService().getSubDeviceList(1,hubDeviceId).map(new Func1<GetSubDeviceListResult, List<Device>>() {
            @Override
            public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                List<Device> deviceList = getSubDeviceListResult.getSubDeviceList();

                // Sorting happens in place before aliases are filled, and the fill mutates the
                // same Device objects, so the returned list carries the new names.
                DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
                for (Device d :deviceList){
                    // TextUtils.isEmpty treats both null and "" as blank, so either triggers
                    // naming.
                    if(TextUtils.isEmpty(d.getAlias())){
                        d.setAlias(getDeviceAlias(d));
                    }
                }
                return deviceList;
            }
        });
    }

    /**
     * Example: if the resource text is S and the cached locks are named S1 and S3, i runs from 1
     * to 3. S1 is taken and S2 is free, so S2 is sent to the server and returned.
     */
    private String getDeviceAlias(Device cacheDevice) {
        ProductType productType = cacheDevice.getProductTypes().get(0);
        String alias = "";
        // The candidate count is one more than the number of cached devices of this type, so a
        // free number is always among the candidates.
        List<Device> deviceList = DeviceCache.getInstance().getDeviceByProductType(productType, false);
        List<String> aliaList = new ArrayList<>();
        for (Device device : deviceList) {
            aliaList.add(device.getAlias());
        }
        // pick the first numbered alias not used yet and save it on the server
        for (int i = 1; i <= deviceList.size() + 1; i++) {
            switch (productType){
                case SMART_LOCK:
                    // Only the SMART_LOCK case builds a name; for any other product type alias
                    // stays empty on every iteration.
                    alias = VelravikApplication.get().getResources().getString(R.string.smartlock)+i;
                    break;

            }
            if (!aliaList.contains(alias)) {
                // The request runs on a new thread with empty success and error handlers, so the
                // alias is returned and set locally whether or not the server accepts it.
                Velravik.get().getDeviceInfoService().setDeviceAlia(1001, cacheDevice.getDeviceId(), alias)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1<UserDeviceEditResult>() {
                            @Override
                            public void call(UserDeviceEditResult userDeviceEditResult) {
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });

                // Stopping at the first free candidate sends exactly one rename request per
                // device.
                break;
            }
        }
        return alias;
    }
}
