/*
 * Entry points for loading categories locally or remotely, with or without a loading dialog.
 */
package com.velravik.video.mainpage.category.presenter;

public interface MainCategoryPresenter {
    void loadCategoriesLocal();
    void loadCategoriesRemote();

    void loadCategoriesRemoteNoLoading();
}
