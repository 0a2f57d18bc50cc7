package com.velravik.video.mainpage.main.presenter;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.AutoPayHelper;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.mainpage.main.MainView;
import com.velravik.video.mainpage.main.model.MainModel;
import com.velravik.video.mainpage.util.MainUtil;
import com.velravik.video.sharedevice.util.ShareUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class MainPresenterImpl implements MainPresenter {
    WeakReference<MainView> view;
    MainModel model;
    private boolean showMenu = false;
    private volatile boolean onMenuClickAnimating;

    public MainPresenterImpl(MainView view, MainModel model) {
        this.view = new WeakReference<MainView>(view);
        this.model = model;
    }

    @Override
    public void loadDevicesLocal() {
        loadDevicesLocalOrRemote(false);
    }

    private MainView getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException("main view is recycled");
        }
        return view.get();
    }

    @Override
    public void onMenuClick(final View menu, final Animator.AnimatorListener listener) {
        if (onMenuClickAnimating) {
            return;
        }
        menu.measure(menu.getMeasuredWidthAndState(), menu.getMeasuredHeightAndState());
        int start, end;
        TimeInterpolator interpolator;
        if (!showMenu) {
            start = menu.getMeasuredHeight();
            end = 0;
            interpolator = new DecelerateInterpolator();
        } else {
            start = 0;
            end = menu.getMeasuredHeight();
            interpolator = new AccelerateInterpolator();
        }
        menu.setScrollY(start);
        menu.setVisibility(View.VISIBLE);
        menu.postInvalidate();

        ValueAnimator animator = ValueAnimator.ofInt(start, end).setDuration(200);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                menu.setScrollY(val);
                menu.postInvalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                onMenuClickAnimating = true;
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showMenu = !showMenu;
                if (showMenu) {
                    menu.setVisibility(View.VISIBLE);
                } else {
                    menu.setVisibility(View.GONE);
                }
                onMenuClickAnimating = false;
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) {
                    listener.onAnimationCancel(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        animator.start();
    }

    @Override
    public void loadUserInfo(boolean fromGateway) {
        if (fromGateway) {
            reloadUserInfo();
        } else {
            User userInfo = UserCache.getCache().getUser();
            if (userInfo != null) {
                try {
                    // 显示 用户account name和alias
                    getView().onGetUserAccount(userInfo.getAccountName());
                    if (!TextUtils.isEmpty(userInfo.getAlias())) {
                        getView().onGetUserAlias(userInfo.getAlias());
                    }
                    // 显示 用户头像
                    if (!TextUtils.isEmpty(userInfo.getPhotoUrl())) {
                        getView().onGetUserPortrait(userInfo.getAccountName(), userInfo.getPhotoUrl());
                    } else {
                        //没有头像，去网关reload一次，以获取新头像
                        reloadUserInfo();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } else {
                // 无账户信息，去网关reload一次，以获取账户信息
                reloadUserInfo();
            }
        }
    }

    @Override
    public void checkMessage() {
        checkAllMessage();
    }

    private void checkAllMessage() {
        final List<Device> allDevices = DeviceCache.getInstance().getAllDevices();
        if (allDevices == null || allDevices.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Device device : allDevices) {
            ids.add(device.getDeviceId());
        }
        Observable<GetDevMsgAbstractResult> devMsgObservable = MessageService.getService()
                .getDevMsgAbstract(8881, ids, PushMsgType.ALL);
        SystemMessageService.getService().getSysMsgAbstractV5(8880)
                .zipWith(devMsgObservable, new Func2<GetSysMsgAbstractResultV5, GetDevMsgAbstractResult, Boolean>() {
                    @Override
                    public Boolean call(GetSysMsgAbstractResultV5 getSysMsgAbstractResult, GetDevMsgAbstractResult getDevMsgAbstractResult) {
                        return hasSysMsg(getSysMsgAbstractResult) || hasDevMsg(getDevMsgAbstractResult);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasNew) {
                        try {
                            getView().onNewMessage(hasNew);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private boolean hasDevMsg(GetDevMsgAbstractResult getDevMsgAbstractResult) {
        final List<Integer> unreadCountList = getDevMsgAbstractResult.getUnreadCountList();
        if (unreadCountList != null && !unreadCountList.isEmpty()) {
            for (int count : unreadCountList) {
                if (count > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasSysMsg(GetSysMsgAbstractResultV5 getSysMsgAbstractResult) {
        return getSysMsgAbstractResult.unreadCount() > 0;
    }

    @Override
    public void loadDevicesRemote() {
        AutoPayHelper.checkAutoPay();
        loadDevicesLocalOrRemote(true);
    }

    @Override
    public void checkAppVersion() {
        try {
            getView().checkAppVersion();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceDeleted(ProductType mainType) {
        List<Device> sameTypeDevices = MainUtil.getSameTypeDevices(mainType);
        if (sameTypeDevices == null || sameTypeDevices.isEmpty()) {
            loadDevicesLocal();
        } else {
            try {
                getView().refreshDeviceListPage(mainType);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadDevicesLocalOrRemote(boolean fromRemote) {
        if (model == null || view == null) {
            throw new NullPointerException("main model or view is null");
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        model.getDevices(fromRemote)
                .flatMap(new Func1<List<Device>, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(List<Device> devices) {
                        List<Device> hasMainTypeDevices = new ArrayList<Device>();
                        for (Device device : devices) {
                            if (device.getProductTypes() != null && !device.getProductTypes().isEmpty()) {
                                hasMainTypeDevices.add(device);
                            }
                        }
                        return Observable.just(hasMainTypeDevices);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Device>>() {
                    @Override
                    public void call(List<Device> devices) {
                        try {
                            getView().hideLoading();
                            if (devices == null || devices.isEmpty()) {
                                getView().showEmptyPage();
                            } else {
                                List<ProductType> cates = MainUtil.getCategoriesFromDevices(devices);
                                if (cates.isEmpty()) {
                                    getView().showEmptyPage();
                                } else if (cates.size() == 1) {
                                    getView().showDeviceListPage(MainUtil.getDeviceMajorType(devices.get(0)), true);
                                } else if (cates.size() > 1) {
                                    getView().showCategoryPage();
                                }
                                for(Device device:devices){
                                    DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(device.getDeviceId());
                                    dbDevice.setDeviceid(device.getDeviceId());
                                    dbDevice.setLikename(device.getAlias());
                                    DeviceDao.getInstance().saveOrUpdateDevice(dbDevice);
                                }
                            }
                            getDeviceWifiPwd();
                            checkDevMessage();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            List<Device> allDevices = DeviceCache.getInstance().getAllDevices();
                            getView().hideLoading();
                            //缓存中没有设备时才显示错误页
                            if (allDevices == null || allDevices.isEmpty()) {
                                getView().showErrorPage();
                            } else {
                                if (throwable instanceof PlatformApiError) {
                                    getView().showError(((PlatformApiError) throwable).getErrorDescription());
                                }
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Wifi密码信息同步
     */
    private void getDeviceWifiPwd() {
        //同步设备wifi密码列表
        List<Device> allDevices = DeviceCache.getInstance().getAllDevices();
        if (null != allDevices && !allDevices.isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (Device device : allDevices) {
                ids.add(device.getDeviceId());
            }
            Velravik.get().getPlatformDeviceInfoService()
                    .getDeviceWifiPassV5(10086, ids, 1, ids.size())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetDeviceWifiResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 不处理
                        }

                        @Override
                        public void onNext(GetDeviceWifiResult platformApiResult) {
                            GetDeviceWifiPassResponse response = platformApiResult.getResponse();
                            if (response.body != null) {
                                VelravikApplication.syncedWifiInfos.clear();
                                for (GetDeviceWifiPassResponse.Body info : response.body) {
                                    VelravikApplication.syncedWifiInfos.add(new WifiInfoEntity(info.wifi_name, info.wifi_pass, ""));
                                }
                            }
                        }
                    });
        }
    }

    private void checkDevMessage() {
        MessageService.getService().getDevMsgAbstract(1903, ShareUtil.getAllAlarmDeviceIdList(), PushMsgType.ALL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDevMsgAbstractResult>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            getView().onNewMessage(false);
                        } catch (IllegalAccessException e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(GetDevMsgAbstractResult getDevMsgAbstractResult) {
                        List<Integer> unreadCountList = getDevMsgAbstractResult.getUnreadCountList();
                        for (int i : unreadCountList) {
                            if (i > 0) {
                                try {
                                    getView().onNewMessage(true);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }
                        try {
                            getView().onNewMessage(false);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void checkHasNewSysMsg() {
        SystemMessageService.getService().getSysMsgAbstractV5(51)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSysMsgAbstractResultV5>() {
                    @Override
                    public void call(GetSysMsgAbstractResultV5 result) {
                        if (result != null && result.sysMsgAbstract() != null && !result.sysMsgAbstract().hasRead) {
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void reloadUserInfo() {
        AccountService.getService().getUserInfo(1001, UserCache.getCache().getUser().getAccountName())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                               @Override
                               public void call(UserInfoResult userInfoResult) {
                                   User user = UserCache.getCache().getUser();
                                   user.setAccountName(userInfoResult.getUserInfo().getUserName());
                                   user.setAlias(userInfoResult.getUserInfo().getAlias());
                                   user.setPhotoUrl(userInfoResult.getUserInfo().getPhotoUrl());
                                   user.setSign(userInfoResult.getUserInfo().getSign());
                                   onGetUserInfo(user);
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    private void onGetUserInfo(User userInfo) {
        String alias = userInfo.getAlias();
        if (TextUtils.isEmpty(alias)) {
            alias = userInfo.getAccountName();
        }
        try {
            getView().onGetUserAlias(alias);
            getView().onGetUserAccount(userInfo.getAccountName());
            getView().onGetUserPortrait(userInfo.getAccountName(), userInfo.getPhotoUrl());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
