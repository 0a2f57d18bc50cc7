/*
 * Loads device categories from the model with RxJava and delivers them to a MainCategoryView on
 * the main thread. The view is held through a WeakReference. Once the view has been collected,
 * getView throws IllegalAccessException, and every callback catches it and only prints the stack
 * trace, so results for a destroyed screen are dropped. The local load passes the list straight to
 * onGetCategories. Both remote loads choose onEmpty, onGetOneCate or onGetCategories from the list
 * size, and they differ in whether the loading dialog is shown.
 */
package com.velravik.video.mainpage.category.presenter;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.mainpage.category.MainCategoryView;
import com.velravik.video.mainpage.category.model.MainCategoryModel;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainCatePresenterImpl implements MainCategoryPresenter {

    // for gc:
    private MainCategoryModel model;
    /**
     * Being weak, this reference lets the view be collected even while a subscription is still
     * pending.
     */
    private WeakReference<MainCategoryView> view;

    public MainCatePresenterImpl(MainCategoryModel model, MainCategoryView view) {
        this.model = model;
        this.view = new WeakReference<>(view);
    }


    @Override
    public void loadCategoriesLocal() {
        // No subscribeOn is set, so the model's work starts on the calling thread; results arrive
        // on the main thread and go to onGetCategories without the empty or single-entry checks
        // the remote loads make.
        model.getCategories().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ProductType>>() {
            @Override
            public void onCompleted() {
            }


            @Override
            public void onError(Throwable e) {
                try {
                    // Only PlatformApiError descriptions reach the view; other errors end here
                    // with no message.
                    if (e instanceof PlatformApiError)
                        getView().onError(((PlatformApiError) e).getErrorDescription());
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(List<ProductType> productTypes) {
                try {
                    getView().onGetCategories(productTypes);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Callers must handle the exception, which signals that the view has been garbage collected.
     */
    private MainCategoryView getView() throws IllegalAccessException {

        if (view.get() == null)
            throw new IllegalAccessException("main category view is recycled");
        return view.get();
    }

    @Override
    public void loadCategoriesRemote() {
        try {
            // The loading dialog is shown before subscribing, and hideLoading is called later on
            // error as well as on a result.
            getView().showLoading();
            model.getCategoriesRemote().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ProductType>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    try {
                        getView().hideLoading();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onNext(List<ProductType> productTypes) {
                    try {
                        getView().hideLoading();

                        // Null or empty lists go to onEmpty, one entry to onGetOneCate, and more
                        // to onGetCategories. For example, a list of two types fills the grid,
                        // while a list of one sends that type to the host.
                        if (productTypes == null || productTypes.isEmpty()) {
                            getView().onEmpty();

                        } else {
                            if (productTypes.size() > 1) {
                                getView().onGetCategories(productTypes);

                            } else if (productTypes.size() == 1) {
                                getView().onGetOneCate(productTypes.get(0));
                            }
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();

                    }

                }
            });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCategoriesRemoteNoLoading() {
        // Used for pulls: showLoading is not called here, but hideLoading still runs afterwards
        // and stops the refresh spinner.
        model.getCategoriesRemote().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ProductType>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                try {
                    getView().hideLoading();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(List<ProductType> productTypes) {
                try {

                    if (productTypes == null || productTypes.isEmpty()) {
                        getView().onEmpty();

                    } else {
                        if (productTypes.size() > 1) {
                            getView().onGetCategories(productTypes);

                        } else if (productTypes.size() == 1) {
                            getView().onGetOneCate(productTypes.get(0));
                        }
                    }
                    // Runs after the result is dispatched, so hideLoading also follows onEmpty and
                    // onGetOneCate; a failure here is caught on its own.
                    try {
                        getView().hideLoading();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
