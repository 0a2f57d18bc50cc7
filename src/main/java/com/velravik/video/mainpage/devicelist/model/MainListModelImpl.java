/*
 * Implements the list model on top of MainUtil. The local query reads same-type devices at once.
 * The remote query first requests the platform device list and, when that request emits, runs the
 * same MainUtil query again without reading the returned result object.
 */
package com.velravik.video.mainpage.devicelist.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.video.mainpage.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MainListModelImpl implements MainListModel {

    @Override
    public Observable<List<Device>> getDevicesByProductType(ProductType productType) {
        List<Device> deviceList = MainUtil.getSameTypeDevices(productType);
        // A null from MainUtil becomes an empty list, so the local path always emits a non-null
        // list.
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        }
        return Observable.just(deviceList);
    }

    @Override
    public Observable<List<Device>> getDevicesByProductTypeRemote(final ProductType productType) {

        return Velravik.get().getPlatformDeviceService().getDeviceList(812, 1, Integer.MAX_VALUE)
                .flatMap(new Func1<GetDeviceListResult, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(GetDeviceListResult getDeviceListResult) {
                        // Unlike the local path, this path passes a null from MainUtil on
                        // unchanged to the subscriber.
                        List<Device> deviceList = MainUtil.getSameTypeDevices(productType);
                        return Observable.just(deviceList);
                    }
                });
    }

    @Override
    public String getText(ProductType productType) {
        return MainUtil.getCategoryNameString(productType);
    }
}
