/*
 * Fetches a device's assurance service state from the platform and tells the view only whether the
 * request succeeded or failed. The result arrives through RxJava callbacks, and nothing is kept
 * between calls.
 */
package com.velravik.video.player.presenter.impl;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.device.GetAssuranceServiceResult;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.player.presenter.IASPresenter;
import com.velravik.video.player.view.IASView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description: 获取assuranceService相关信息
 */
public class ASPresenter implements IASPresenter {

    IASView iasView;

    /**
     * Keeps the view only when it implements IASView; otherwise iasView stays null and both
     * outcomes are dropped.
     */
    public ASPresenter(IBaseView iBaseView){
        if (iBaseView!=null){
            if (iBaseView instanceof IASView){
                iasView = (IASView) iBaseView;
            }
        }
    }

    @Override
    public void getAssuranceService(String deviceId) {
        // Runs the request on a new thread and delivers the result or the error on the Android
        // main thread, where the view is called.
        Velravik.get().getPlatformDeviceService()
                .getAssuranceServState(1001, deviceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetAssuranceServiceResult>() {
                    @Override
                    public void call(GetAssuranceServiceResult assResult) {
                        // Only success is signalled; the result's contents are not passed to the
                        // view.
                        if (iasView !=null){
                            iasView.onShowASSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iasView !=null){
                            iasView.onShowASFailure();
                        }
                    }
                });
    }
}
