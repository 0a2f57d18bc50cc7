/*
 * Drives lock cards in the device list: it requests data from two models, moves results onto the
 * Android main thread and reports them through the view callbacks. Password checks and lock type
 * lookups are one-shot requests, while lock state is polled on a timer for each device until
 * stopObtainLockState runs. Every polling subscription goes into one shared list, so a single stop
 * call cancels polling for all devices started so far.
 */
package com.velravik.video.mainpage.devicelist.card.smartlock.presenter;

import com.velravik.sdk.iotdevice.func.smartlock.entity.SmartLockConfig;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.mainpage.devicelist.card.smartlock.model.ILockListModel;
import com.velravik.video.mainpage.devicelist.card.smartlock.model.LockListModelImpl;
import com.velravik.video.mainpage.devicelist.card.smartlock.view.ILockListView;
import com.velravik.video.smartlock.model.SmartLockModelImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/*
 * 智能门锁presenter
 */
public class LockListPresenterImpl implements ILockListPresenter {

    private ILockListView lockListView;
    private ILockListModel lockListModel;
    private SmartLockModelImpl smartLockModel;//锁model
    /**
     * Gets one polling subscription per obtainLockStateOnTime call; entries are only added, never
     * removed.
     */
    private List<Subscription> mLockStateResultBacks = new ArrayList<>();
    private  Subscription mLockStateResultBack;
    public LockListPresenterImpl(ILockListView lockListView) {
        this.lockListView = lockListView;
        lockListModel = new LockListModelImpl();
        smartLockModel = new SmartLockModelImpl();
    }

    @Override
    public void checkDevInitPwd(List<String> deviceIdList) {
        lockListView.showload();
        // The request runs on a new thread and results arrive on the main thread, so the view
        // callbacks run on the UI thread.
        lockListModel.checkDevInitPwd(1, deviceIdList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CheckUserDevPwdNilResult>() {
                    @Override
                    public void call(CheckUserDevPwdNilResult result) {
                        // Loading is dismissed and the list is forwarded only for a non-null
                        // result with at least one entry; an empty list produces no view callback.
                        if (lockListView != null && result != null && result.getUserDevPwdNils().isEmpty() == false){
                            lockListView.dismissLoad();
                            lockListView.onCheckInitPwdState(result.getUserDevPwdNils());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (lockListView != null) {
                            lockListView.dismissLoad();
                            // Only a PlatformApiError carries a description to show; other
                            // failures just hide the loading indicator.
                            if (throwable instanceof PlatformApiError) {
                                lockListView.onRequestError(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }
                    }
                });
    }

    @Override
    public void getLockType(String deviceId) {
        LockListModelImpl lockListModel = new LockListModelImpl();
        lockListModel.getProductConfig(deviceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SmartLockConfig>() {
                    @Override
                    public void call(SmartLockConfig result) {
                        // Reads the first hw_feature entry: 1 maps to PWD_LOCK and 2 to
                        // NOPWD_LOCK; any other value, or a null list, sends nothing to the view.
                        if (result.hw_feature != null){
                            if (result.hw_feature.get(0) == 1l){
                                lockListView.onGetLockType(SmartLockType.PWD_LOCK);
                            }
                            else if(result.hw_feature.get(0) == 2l){
                                lockListView.onGetLockType(SmartLockType.NOPWD_LOCK);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    @Override
    public void obtainLockStateOnTime(final String deviceId) {
        // One error handler serves both the failures of single requests inside flatMap and
        // failures of the outer stream, and it reports each error against deviceId so the view
        // knows which lock failed.
        final Action1<Throwable> onStateError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (lockListView != null) {
                    lockListView.dismissLoad();
                    if (throwable instanceof PlatformApiError) {
                        lockListView.onGetLockStateErrors(deviceId,((PlatformApiError) throwable).getErrorDescription());
                    }
                }
            }
        };
        // The interval fires its first tick at once and then every 6000 ms, so the first state
        // request goes out right away and repeats about every six seconds until unsubscribed.
        mLockStateResultBack =  Observable.interval(0, 6000, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<ObtainLockStateResult>>() {
                    @Override
                    public Observable<ObtainLockStateResult> call(Long aLong) {
                        // Each request's error is reported and then replaced by an empty
                        // observable, so one failed poll does not end the interval; without
                        // onErrorResumeNext the first failure would stop polling for this device.
                        return smartLockModel.obtainLockState(1,deviceId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(onStateError)
                                .onErrorResumeNext(Observable.<ObtainLockStateResult>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainLockStateResult>() {
                    @Override
                    public void call(ObtainLockStateResult result) {
                        if (lockListView != null) {
                            lockListView.dismissLoad();
                            lockListView.onGetLockStates(deviceId,result.getLockState());
                        }
                    }
                }, onStateError);
        // Calling this again, even for the same device, starts another independent timer and adds
        // it to the list.
        mLockStateResultBacks.add(mLockStateResultBack);

    }

    @Override
    public void stopObtainLockState() {
        // Cancels each subscription still active; entries already cancelled are skipped by the
        // isUnsubscribed check and stay in the list afterwards.
        if (mLockStateResultBacks != null )
            for (int i =0;i < mLockStateResultBacks.size();i++)
                if (mLockStateResultBacks.get(i).isUnsubscribed() == false)
                    mLockStateResultBacks.get(i).unsubscribe();
    }
}
