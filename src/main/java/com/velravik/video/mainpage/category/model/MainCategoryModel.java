package com.velravik.video.mainpage.category.model;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

import rx.Observable;

/**
 * Source of device product types, local or fetched from the platform.
 */
public interface MainCategoryModel {

    /**
     * get all registered device product types
     *
     * @return observable used to rx
     */
    Observable<List<ProductType>> getCategories();

    /**
     * Same result as getCategories but asks for devices from the remote side.
     */
    Observable<List<ProductType>> getCategoriesRemote();

}
