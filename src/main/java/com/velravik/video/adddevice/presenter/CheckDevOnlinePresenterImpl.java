/*
 * Tracks whether a newly added device comes online, using two independent timers. startProgress
 * emits a counter once per second and treats reaching 100 as a timeout, which stops polling and
 * reports failure. startCheckOnlineStatus polls the model for mDeviceId and reports success on the
 * first non-offline answer. The two Subscriptions are the shared state: each start overwrites its
 * field and each stop unsubscribes it if still active. The online check does not stop the progress
 * timer, so callers stop that themselves.
 */
package com.velravik.video.adddevice.presenter;

import android.content.Context;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.adddevice.model.CheckDevStatusModelImpl;
import com.velravik.video.adddevice.model.ICheckDevStatusModel;
import com.velravik.video.adddevice.view.ICheckDevOnlineView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CheckDevOnlinePresenterImpl implements ICheckDevOnlinePresenter {
    private static final String TAG = CheckDevOnlinePresenterImpl.class.getSimpleName();

    private Context mContext;
    private ICheckDevOnlineView mView;

    private Subscription mCheckSubscrip;
    private Subscription mProcessSubscrip;
    private final String mDeviceId;

    private ICheckDevStatusModel mCheckStatusModel;

    public CheckDevOnlinePresenterImpl(Context context, ICheckDevOnlineView view, String deviceId) {
        this.mContext = context;
        this.mView = view;
        this.mDeviceId = deviceId;
        mCheckStatusModel = new CheckDevStatusModelImpl();
    }

    /**
     * range(0, 101) yields 0 through 100. concatMap runs one sleep at a time on the io scheduler,
     * so 0 reaches the view about 1 s after the start and 100 about 101 s after. Values 0 to 99
     * become progress updates.
     */
    @Override
    public void startProgress() {
        // One step per second; reaching 100 counts as a timeout
        mProcessSubscrip = Observable.range(0, 101)
                .concatMap(new Func1<Integer, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(Integer integer) {
                        try {
                            // If the sleeping thread is interrupted, the exception is only printed
                            // and the value is still returned.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return Observable.just(integer);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer == 100) {
                            // On timeout, polling is cancelled before the view hears of the
                            // failure, so no queued online result is delivered after it.
                            stopCheckOnlineStatus();
                            if (mView != null) {
                                mView.onDevOnlineFailed(mDeviceId);
                            }
                        } else {
                            if (mView != null) {
                                mView.onDevOnlineProgress(integer);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        LogUtil.d(TAG, "stop progress");
                    }
                });
    }

    @Override
    public void stopProgress() {
        if (mProcessSubscrip != null && !mProcessSubscrip.isUnsubscribed()) {
            mProcessSubscrip.unsubscribe();
        }
    }

    /**
     * The first poll fires after 1 s and then every 2 s, and each tick queries the device ID given
     * to the constructor. flatMap lets a slow query overlap the next tick, so several replies can
     * be in flight at once. Any online type other than OFFLINE counts as online.
     */
    @Override
    public void startCheckOnlineStatus(String deviceId) {
        mCheckSubscrip = Observable.interval(1000, 2000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<DeviceAddedOnlineInfoV4>>() {
                    @Override
                    public Observable<DeviceAddedOnlineInfoV4> call(Long aLong) {
                        return mCheckStatusModel.checkDeviceState(mDeviceId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        if (deviceAddedOnlineInfoV4.getOnlineType() != OnlineType.OFFLINE) {
                            if (mView != null) {
                                mView.onDevIsOnline(mDeviceId);
                            }
                            // Polling stops only after the first online reply. A single error also
                            // ends it, because onError terminates the subscription, and the empty
                            // handler tells the view nothing.
                            stopCheckOnlineStatus();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void stopCheckOnlineStatus() {
        if (mCheckSubscrip != null && !mCheckSubscrip.isUnsubscribed()) {
            mCheckSubscrip.unsubscribe();
        }
    }
}
