/*
 * Supplies category lists by taking a device list from a new MainModelImpl and turning it into
 * product types with MainUtil.getCategoriesFromDevices. The two methods differ only in the flag
 * passed to getDevices: false for getCategories and true for getCategoriesRemote.
 */
package com.velravik.video.mainpage.category.model;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.util.MainUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MainCategoryModelImpl implements MainCategoryModel {


    /**
     * get all registered device product types
     *
     * @return observable used to rx
     */
    @Override
    public Observable<List<ProductType>> getCategories() {
        // Each emitted device list is mapped to exactly one category list.
        return new MainModelImpl().getDevices(false).flatMap(new Func1<List<Device>, Observable<List<ProductType>>>() {

            @Override
            public Observable<List<ProductType>> call(List<Device> list) {
                return Observable.just(MainUtil.getCategoriesFromDevices(list));
            }

        });
    }

    @Override
    public Observable<List<ProductType>> getCategoriesRemote() {
        return new MainModelImpl().getDevices(true).flatMap(new Func1<List<Device>, Observable<List<ProductType>>>() {

            @Override
            public Observable<List<ProductType>> call(List<Device> list) {
                return Observable.just(MainUtil.getCategoriesFromDevices(list));
            }

        });
    }


}
