/*
 * Connects a MainListView to a MainListModel while holding the view only weakly. Every view access
 * goes through getView, which throws IllegalAccessException once the view is collected or its
 * activity is destroyed. Each call site catches and prints that exception, so results that arrive
 * after the screen is gone are dropped. The remote load also starts a firmware check for every
 * listed device before showing the list and hiding the loading state.
 */
package com.velravik.video.mainpage.devicelist.presenter;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.CheckOnlyNewIpcRom;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.devicelist.MainListView;
import com.velravik.video.mainpage.devicelist.model.MainListModel;
import com.velravik.video.mainpage.util.MainUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MainListPresenterImpl implements MainListPresenter {

    /**
     * Held weakly so that the presenter and its pending subscriptions do not keep the view alive.
     */
    private WeakReference<MainListView> view;
    private MainListModel model;

    public MainListPresenterImpl(MainListView view, MainListModel model) {
        this.view = new WeakReference<MainListView>(view);
        this.model = model;
    }

    @Override
    public void loadTitle() {
        try {
            ProductType tp = getView().getProductType();
            getView().setTitle(model.getText(tp));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDevicesLocal() {
        try {
            // The product type is read from the view when the subscription is made; if getView
            // throws at that point, nothing is subscribed and the view gets no error.
            model.getDevicesByProductType(getView().getProductType())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Device>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                getView().showLoadedFailed(e.getMessage());
                            } catch (IllegalAccessException e2) {
                                e2.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(List<Device> devices) {
                            try {
                                // A null list and an empty list both lead to the empty state; any
                                // other list is sorted before it is shown.
                                if (devices != null && !devices.isEmpty()) {
                                    List<Device> sortByOnlineDevices =MainUtil.sortDevices(devices);
                                    getView().onGetDevices(sortByOnlineDevices);
                                } else {
                                    getView().onDeviceEmpty();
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
    public void loadDevicesRemote() {
        try {
            // This first sort runs before observeOn, on whatever thread the model's observable
            // emits on.
            model.getDevicesByProductTypeRemote(getView().getProductType()).flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
                @Override
                public Observable<List<Device>> call(List<Device> devices) {
                    return Observable.just(MainUtil.sortDevices(devices));
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<Device>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // On error, only the loading state is hidden; unlike the local
                                // path, no failure message or empty state is shown.
                                getView().hideLoading();
                            } catch (IllegalAccessException e2) {
                                e2.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(List<Device> devices) {
                            try {
                                if (devices != null && !devices.isEmpty()) {

                                    List<String> ids = new ArrayList<String>();
                                    if (devices != null && !devices.isEmpty()) {

                                        for (Device device : devices) {
                                            ids.add(device.getDeviceId());
                                        }
                                    }

                                    // The firmware check is started for every listed device id
                                    // before the list is shown; its results are not handled here.
                                    CheckOnlyNewIpcRom.checkRom(
                                            VelravikApplication.mContext,
                                            UserCache.getCache().getUser().getAccountName(), ids);
                                    // A one-device list is shown as is, while a longer list is
                                    // sorted again before it is shown.
                                    if (devices.size() == 1){
                                        Device device = devices.get(0);
                                        getView().onGetDevices(devices);
                                        }
                                        else{
                                        List<Device> sortByOnlineDevices =MainUtil.sortDevices(devices);
                                        getView().onGetDevices(sortByOnlineDevices);
                                    }
                                } else {
                                    getView().onDeviceEmpty();
                                }
                                // Loading is hidden after either the list or the empty state is
                                // shown; if getView throws earlier in this block, this step is
                                // skipped.
                                getView().hideLoading();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the view, or throws if it was collected or its activity is destroyed.
     */
    private MainListView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("main list view is recycled");
        }

        // The destroyed-activity check applies only when the view is a BaseActivity; any other
        // view only has to pass the null check.
        if (view.get() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) view.get();
            if (activity.isActivityDestroyed()) {
                throw new IllegalAccessException("activity is destroyed!");
            }
        }

        return view.get();
    }
}
