/*
 * Callbacks a category presenter uses to hand results, errors, loading state, and empty or
 * single-category outcomes to the screen.
 */
package com.velravik.video.mainpage.category;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public interface MainCategoryView  {
    void onGetCategories(List<ProductType> cates);

    void onError(String err);

    void showLoading();

    void hideLoading();

    void onEmpty();

    void onGetOneCate(ProductType cate);
}
