/*
 * Hub sub-device presenter that falls back to cached devices: a failed list load shows up to two
 * cached IPC devices, and the pairing-time poll shows every cached device. Pairing uses the same
 * flag and HubFunc START/STOP requests as HubDevicePresenter. The view hears of START success only
 * after the hub replies, and the list poll starts at that point. STOP ends the list poll whether
 * it succeeds or fails.
 */
package com.velravik.video.hub.presenter;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.iotdevice.func.hub.result.ControlMakePairStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.hub.model.HubDeviceModelImpl;
import com.velravik.video.hub.model.IHubDeviceModel;
import com.velravik.video.hub.view.IHubDeviceView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description : hub子设备管理界面逻辑控制
 */
public class TestHubDevicePresenter implements IHubDevicePresenter {

    /**
     * List poll subscription; it is set once START is accepted and ended by either outcome of
     * STOP.
     */
    private Subscription mAddRefreshListSubscrip;

    /**
     * This flag guards against overlapping start or stop requests and is set before START is sent.
     */
    private boolean mIsMakePair = false;
    private IHubDeviceView mView;
    private Device mHubDevice;
    private IHubDeviceModel mModel;
    private HubFunc mFunc;

    public TestHubDevicePresenter(IHubDeviceView view, Device hubDev) {
        mView = view;
        mHubDevice = hubDev;
        mModel = new HubDeviceModelImpl();
        mFunc = new HubFunc();
        // If install throws NotSupportFuncException it is only printed, and construction continues
        // with this HubFunc.
        try {
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void loadDevice() {
        // When the hub device is null, nothing is fetched and no callback reaches the view.
        if (mHubDevice != null) {
            // This uses obtainSubDeviceList rather than the server fetch used by the poll, and the
            // result is passed on unsorted.
            mModel.obtainSubDeviceList(mHubDevice.getDeviceId()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Device>>() {
                        @Override
                        public void call(List<Device> devices) {
                            if (mView != null) {
                                mView.onLoadSubDeviceList(devices);
                            }

                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mView != null) {
                                ArrayList<Device> devices = new ArrayList<>();
                                // On failure up to two cached IPC devices stand in for the list.
                                List<Device> ipcs = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
                                // min caps the slice: five cached IPCs give the first two, one
                                // gives one, and none gives an empty list. Copying into a new
                                // ArrayList keeps the view's list apart from the subList view
                                // backed by the cached list.
                                devices.addAll(ipcs.subList(0, Math.min(2, ipcs.size())));
                                mView.onLoadSubDeviceList(devices);
                            }
                        }
                    });
        }
    }

    @Override
    public void startAddSubDev() {
        // The flag blocks repeat starts; a failed START or a confirmed STOP clears it.
        if (!isMakePair() && mHubDevice != null) {
            // The flag is set before the request, so a second call while START is still pending is
            // ignored.
            setIsMakePair(true);
            mFunc.controlMakePairState(1, MakePairState.START)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ControlMakePairStateResult>() {
                        @Override
                        public void call(ControlMakePairStateResult controlMakePairStateResult) {
                            if (mView != null) {
                                // Success is reported only after the hub answers START.
                                mView.onStartAddSubDevice(IHubDeviceView.Result.SUCCESS);
                            }
                            // List polling begins only after START has been accepted.
                            refreshSubDevList();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            setIsMakePair(false);
                            if (mView != null) {
                                mView.onStartAddSubDevice(IHubDeviceView.Result.FAILED);
                            }
                        }
                    });
        }
    }

    @Override
    public void stopAddSubDev() {
        if (isMakePair() && mHubDevice != null) {
            // There is no pairing-state poll here, so only the list poll needs cancelling, and
            // that happens whatever the result of the STOP request.
            mFunc.controlMakePairState(1, MakePairState.STOP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ControlMakePairStateResult>() {
                        @Override
                        public void call(ControlMakePairStateResult controlMakePairStateResult) {
                            // If STOP fails the flag stays true, so startAddSubDev stays blocked
                            // and stopAddSubDev can be called again.
                            setIsMakePair(false);
                            if (mAddRefreshListSubscrip != null &&
                                    !mAddRefreshListSubscrip.isUnsubscribed()) {
                                mAddRefreshListSubscrip.unsubscribe();
                            }
                            if (mView != null) {
                                mView.onStopAddSubDevice(IHubDeviceView.Result.SUCCESS);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mAddRefreshListSubscrip != null &&
                                    !mAddRefreshListSubscrip.isUnsubscribed()) {
                                mAddRefreshListSubscrip.unsubscribe();
                            }
                            if (mView != null) {
                                mView.onStopAddSubDevice(IHubDeviceView.Result.FAILED);
                            }
                        }
                    });
        }
    }

    /**
     * 每6秒刷新一次子设备列表
     */
    private void refreshSubDevList() {
        // interval(0, 6000) fetches at once and then every 6 s, at 0, 6, 12 s and so on.
        mAddRefreshListSubscrip =
                Observable.interval(0, 6000, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Long, Observable<List<Device>>>() {
                            @Override
                            public Observable<List<Device>> call(Long aLong) {
                                // startAddSubDev, the only caller, has already checked that
                                // mHubDevice is non-null.
                                return mModel.obtainSubDeviceListFromServer(mHubDevice.getDeviceId());
                            }

                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Device>>() {
                            @Override
                            public void call(List<Device> devices) {
                                if (mView != null) {
                                    // The fetched list is ignored, and the view gets every device
                                    // in DeviceCache instead.
                                    mView.onLoadSubDeviceList(DeviceCache.getInstance().getAllDevices());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the view still gets the whole cache, but the interval
                                // stream has ended, so polling stops until refreshSubDevList runs
                                // again.
                                if (mView != null) {
                                    mView.onLoadSubDeviceList(DeviceCache.getInstance().getAllDevices());
                                }
                            }
                        });
    }

    public boolean isMakePair() {
        return mIsMakePair;
    }

    public void setIsMakePair(boolean isMakePair) {
        mIsMakePair = isMakePair;
    }


}
