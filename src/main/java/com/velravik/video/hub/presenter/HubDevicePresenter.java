/*
 * Drives the hub sub-device screen by fetching the hub's sub-device list for the view and running
 * the hub's pairing mode. Starting pairing sets a flag, sends START through HubFunc and begins a
 * pairing-state poll, and once START is answered a six-second list poll begins. Stopping sends
 * STOP and ends the state poll at once, then ends the list poll when STOP answers or fails.
 * Results reach the view on the Android main thread, and each callback checks the view for null.
 * The two polls live in subscription fields, and stopAddSubDev passes its guard only after
 * startAddSubDev has set the flag.
 */
package com.velravik.video.hub.presenter;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.iotdevice.func.hub.result.ControlMakePairStateResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainMaikPairStateResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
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
public class HubDevicePresenter implements IHubDevicePresenter {

    /**
     * Subscription of the six-second sub-device list poll; it is set once the hub accepts START
     * and is unsubscribed by either outcome of STOP.
     */
    private Subscription mAddRefreshListSubscrip;
    /**
     * True from the start request until START fails or STOP is confirmed; startAddSubDev proceeds
     * only while it is false and stopAddSubDev only while it is true.
     */
    private boolean mIsMakePair = false;
    private IHubDeviceView mView;
    private Device mHubDevice;
    private IHubDeviceModel mModel;
    private HubFunc mFunc;
    /**
     * Subscription of the pairing-state poll; refreshMakePairState replaces it and
     * cancelRefreshMakePairState ends it.
     */
    private Subscription mCheckMakePairState;

    public HubDevicePresenter(IHubDeviceView view, Device hubDev) {
        mView = view;
        mHubDevice = hubDev;
        mModel = new HubDeviceModelImpl();
        mFunc = new HubFunc();
        // If the hub does not support the function, the exception is only printed and the
        // presenter is still built with this HubFunc.
        try {
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDevice() {
        // With no hub device nothing is fetched and the view gets no callback at all.
        if (mHubDevice != null) {
            mModel.obtainSubDeviceListFromServer(mHubDevice.getDeviceId())
            .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<Device>>() {
                        @Override
                        public void call(List<Device> devices) {
                            if (mView != null) {
                                // The list is sorted in place with the DeviceHelper comparator
                                // before it is handed to the view.
                                DeviceHelper.sortVideoDevice(devices, new DeviceHelper.DeviceComparator());
                                mView.onLoadSubDeviceList(devices);
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mView != null) {//加载列表失败
                                // An empty list is passed so the view gets a callback on failure
                                // as well as on success.
                                mView.onLoadSubDeviceList(new ArrayList<Device>());
                            }
                        }
                    });
        }
    }

    @Override
    public void startAddSubDev() {
        if (!isMakePair() && mHubDevice != null) {
            setIsMakePair(true);
            if (mView != null) {
                // The view is told of success before the hub replies; if START fails, the error
                // handler below later sends FAILED.
                mView.onStartAddSubDevice(IHubDeviceView.Result.SUCCESS);
            }
            mFunc.controlMakePairState(999, MakePairState.START)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ControlMakePairStateResult>() {
                        @Override
                        public void call(ControlMakePairStateResult controlMakePairStateResult) {
                            // The list poll starts only after the hub accepts START.
                            refreshSubDevList();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            setIsMakePair(false);
                            // This ends the state poll that is started just after this request is
                            // issued.
                            cancelRefreshMakePairState();
                            if (mView != null) {
                                mView.onStartAddSubDevice(IHubDeviceView.Result.FAILED);
                            }
                        }
                    });
            // The state poll starts right away, without waiting for the START reply, and it is
            // stopped if START fails.
            refreshMakePairState();
        }
    }

    @Override
    public void stopAddSubDev() {
        if (isMakePair() && mHubDevice != null) {
            mFunc.controlMakePairState(1, MakePairState.STOP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ControlMakePairStateResult>() {
                        @Override
                        public void call(ControlMakePairStateResult controlMakePairStateResult) {
                            // The flag is cleared only after the hub confirms STOP; if STOP fails,
                            // pairing is still treated as active, though the list poll ends either way.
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
            // The state poll is cancelled as soon as STOP is sent, not when STOP is answered.
            cancelRefreshMakePairState();
        }
    }

    /**
     * 每6秒刷新一次子设备列表
     */
    private void refreshSubDevList() {
        // interval(0, 6000) emits at once and then every 6 s, so fetches run at 0, 6, 12 s and so
        // on; flatMap lets a new fetch start while an earlier one is still pending.
        mAddRefreshListSubscrip =
                Observable.interval(0, 6000, TimeUnit.MILLISECONDS)
                        .flatMap(new Func1<Long, Observable<List<Device>>>() {
                            @Override
                            public Observable<List<Device>> call(Long aLong) {
                                // mHubDevice is non-null here because startAddSubDev checks it
                                // before this poll is first started.
                                return mModel.obtainSubDeviceListFromServer(mHubDevice.getDeviceId());
                            }

                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Device>>() {
                            @Override
                            public void call(List<Device> devices) {
                                if (mView != null) {
                                    // Unlike loadDevice, this path does not sort the polled list
                                    // before it reaches the view.
                                    mView.onLoadSubDeviceList(devices);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // An error ends the interval stream, so the poll is rebuilt; with
                                // a zero initial delay the refetch is immediate.
                                refreshSubDevList();
                            }
                        });
    }

    /**
     * 刷新对码状态
     */
    private void refreshMakePairState() {
        // Ending any running poll first keeps a single state poll alive when this method is
        // re-entered from its own error handler or from a new start.
        if (mCheckMakePairState != null && !mCheckMakePairState.isUnsubscribed()){
            mCheckMakePairState.unsubscribe();
        }
        // The first query comes after 1 s and then every 6 s, at 1, 7, 13 s and so on.
        mCheckMakePairState = Observable.interval(1000, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<ObtainMaikPairStateResult>>() {
                    @Override
                    public Observable<ObtainMaikPairStateResult> call(Long aLong) {
                        return mFunc.obtainMaikPairState(1);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainMaikPairStateResult>() {
                    @Override
                    public void call(ObtainMaikPairStateResult obtainMaikPairStateResult) {
                        if (mView != null){
                            // Only the pairing state from each result is forwarded to the view.
                            mView.onMakePairState(obtainMaikPairStateResult.getMakePairState());
                        }
                    }

                    }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the stream, so the poll is rebuilt, and its first retry
                        // comes 1 s later.
                        refreshMakePairState();
                    }
                });
    }

    /**
     * 取消刷新对码状态
     */
    private void cancelRefreshMakePairState() {
        // This does nothing when no poll was started or the poll has already ended.
        if (mCheckMakePairState != null && !mCheckMakePairState.isUnsubscribed()){
            mCheckMakePairState.unsubscribe();
        }
    }

    public boolean isMakePair() {
        return mIsMakePair;
    }

    public void setIsMakePair(boolean isMakePair) {
        mIsMakePair = isMakePair;
    }


}
