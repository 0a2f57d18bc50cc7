/*
 * Runs the smart lock screen: it switches the lock, reads its state once, or polls the state on a
 * timer, calling the view on the Android main thread with each outcome. The polling subscription
 * is kept in a field so stopObtainLockState can cancel it; one-shot calls are not kept and run to
 * completion. Lock switching reports every error to the view, while state reads report only
 * PlatformApiError failures.
 */
package com.velravik.video.smartlock.presenter;

import android.util.Log;

import com.velravik.sdk.iotdevice.func.smartlock.result.ControlLockSwitchResult;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.smartlock.model.ISmartlockModel;
import com.velravik.video.smartlock.model.SmartLockModelImpl;
import com.velravik.video.smartlock.view.ISmartlockView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * @description 智能门锁Presenter实现类
 */
public class SmartLockPresenterImpl implements ISmartLockPresenter {
    /**
     * Handle of the latest polling subscription; a new call to obtainLockStateOnTime replaces it,
     * and stopObtainLockState unsubscribes whichever handle is stored.
     */
    private Subscription mLockStateResultBack;

    private ISmartlockView smartlockView;
    private ISmartlockModel smartlockModel;

    public SmartLockPresenterImpl(ISmartlockView smartlockView) {
        this.smartlockView = smartlockView;
        smartlockModel = new SmartLockModelImpl();
    }

    @Override
    public void controlLockSwitch(String deviceid, final LockAction action, String pwd) {
        // The action is captured so the view learns which action the result code belongs to; no
        // subscribeOn is set, so observeOn only moves the callbacks to the main thread.
        smartlockModel.controlLockSwitch(101, deviceid, action, pwd).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ControlLockSwitchResult>() {
            @Override
            public void call(ControlLockSwitchResult controlLockSwitchResult) {
                if (smartlockView!=null){
                    smartlockView.onOpenLockState(action,controlLockSwitchResult.getResultCode());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (smartlockView!=null){
                    // Platform errors reach the view with their description; others, such as the
                    // unsupported-function error, with their message.
                    if (throwable instanceof PlatformApiError) {
                        smartlockView.onOpenLockStateError(((PlatformApiError) throwable).getErrorDescription());
                    } else {
                        smartlockView.onOpenLockStateError(throwable.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void obtainLockState(String deviceid) {
        // A single read: a new thread performs the subscription and the state value is handed to
        // the view on the main thread.
        smartlockModel.obtainLockState(1, deviceid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainLockStateResult>() {
                    @Override
                    public void call(ObtainLockStateResult obtainLockStateResult) {
                        if (smartlockView!=null){
                            smartlockView.onGetLockState(obtainLockStateResult.getLockState());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (smartlockView!=null){
                            // Throwables that are not PlatformApiError produce no view callback
                            // here, unlike in controlLockSwitch.
                            if (throwable instanceof PlatformApiError) {
                                smartlockView.onGetLockStateError(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }

                    }
                });

    }

    @Override
    public void obtainLockStateOnTime(final String deviceId) {
        // interval emits its first tick at once and then every 6 * 1000 = 6000 ms, so the state is
        // read immediately and then every six seconds, e.g. at 0 s, 6 s, 12 s.
        mLockStateResultBack = Observable.interval(0, 6 * 1000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<ObtainLockStateResult>>() {
                    @Override
                    public Observable<ObtainLockStateResult> call(Long aLong) {
                       // Each tick starts a fresh state read; flatMap merges them, so if a read
                       // takes longer than six seconds, results may overlap and arrive out of tick
                       // order.
                       return smartlockModel.obtainLockState(1, deviceId);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainLockStateResult>() {
                    @Override
                    public void call(ObtainLockStateResult obtainLockStateResult) {
                        Log.e("ObtainLockStateResult","ObtainLockStateResult activity"+obtainLockStateResult.getLockState());
                        if (smartlockView != null) {
                            smartlockView.onGetLockState(obtainLockStateResult.getLockState());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // In RxJava an error from any inner read terminates the merged stream, so
                        // polling stops after the first failure until obtainLockStateOnTime is
                        // called again.
                        Log.e("ObtainLockStateResult","ObtainLockStateResult throwable"+throwable.getMessage());

                        if (smartlockView != null) {
                            if (throwable instanceof PlatformApiError) {
                                smartlockView.onGetLockStateError(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }
                    }
                });
    }

    @Override
    public void stopObtainLockState() {
        // The checks make stopping idempotent: calling it before polling starts, or twice, does
        // nothing.
        if (mLockStateResultBack != null && !mLockStateResultBack.isUnsubscribed()) {
            mLockStateResultBack.unsubscribe();
        }
    }
}
