/*
 * Sends a chosen night-mode report frequency to a device and reports the outcome to a
 * ReportFrequencyView. installDevice must be called first, because it builds the BaseFunc for the
 * device. controlNightModeFrequency then subscribes to the SDK call, observing on the Android main
 * thread. Completion is reported as the string "success" and an error as its message.
 */
package com.velravik.video.settings.aqinight;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.base.result.ControlNightModeFrequencyResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ReportFrequencyPresenterImpl implements IReportFrequencyPresenter{

    private ReportFrequencyView reportFrequencyView;
    private BaseFunc baseFunc;

    public ReportFrequencyPresenterImpl(ReportFrequencyView reportFrequencyView) {
        this.reportFrequencyView = reportFrequencyView;
    }

    public void installDevice(Device device) {
        // An anonymous subclass that only forwards install. A new one is created on each call, so
        // repeated installDevice calls replace the previous function object.
        baseFunc = new BaseFunc(ProductType.SYLPH) {
            @Override
            public void install(Device device) throws NotSupportFuncException {
                super.install(device);
            }
        };
        try {
            baseFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    public void controlNightModeFrequency(int time) {

        // time is in seconds, as converted from the label by the activity; the first argument is
        // passed as given.
        baseFunc.controlNightModeFrequency(1, time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ControlNightModeFrequencyResult>() {
                    @Override
                    public void call(ControlNightModeFrequencyResult controlNightModeFrequencyResult) {
                        if (reportFrequencyView != null) {
                            reportFrequencyView.onSetFrequency("success");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        reportFrequencyView.onSetFrequency(throwable.getMessage());
                    }
                });
    }


}
