/*
 * Sends LED and function-list commands to a device and reports the results to a Ledview. Each
 * method resolves the device id through DeviceCache to its CmdDeviceInfo, builds a request for
 * channel 1 and calls the device SDK's command API. Each result is observed on the Android main
 * thread, so the view callbacks run there. The Ledview fixed at construction receives every LED
 * result and LED error, while getFuncList only logs what it receives.
 */
package com.velravik.video.settings.configure.presenter;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.request.GetFuncListRequest;
import com.velravik.sdk.device.service.request.GetLedStatusRequest;
import com.velravik.sdk.device.service.request.SetLedStatusRequest;
import com.velravik.sdk.device.service.response.GetFuncListResponse;
import com.velravik.sdk.device.service.response.GetLedStatusResponse;
import com.velravik.sdk.device.service.response.SetLedStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.video.settings.configure.view.Ledview;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LedPresenterImpl implements LedPresenter {
    private Ledview ledview;

    public LedPresenterImpl(Ledview ledview) {
        this.ledview = ledview;
    }

    @Override
    public void getLedStatus(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        GetLedStatusRequest getLedStatusRequest = new GetLedStatusRequest();
        // The channel number is fixed at 1 for LED requests, whereas the voice-warning presenter
        // lets its callers choose the channel.
        getLedStatusRequest.setCh_no(1);
        // Only delivery is moved to the main thread. No subscribeOn is set, so the request runs on
        // whatever scheduler the SDK's observable uses, or on the calling thread if it uses none.
        Velravik.get().getDeviceSdk()
                .command()
                .getLedStatus(cmdDeviceInfo, getLedStatusRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetLedStatusResponse>() {
                    @Override
                    public void call(GetLedStatusResponse getLedStatusResponse) {
                        // A null response produces no callback at all, so the view receives
                        // neither a status nor an error.
                        if (getLedStatusResponse != null) {
                            ledview.onGetLedStatus(getLedStatusResponse.getStatus());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // toString() puts the exception class name before the message, so the view
                        // receives non-null text even when the message is null.
                        ledview.onError(throwable.toString());
                    }
                });
    }

    @Override
    public void setLedStatus(String deviceId, int status) {
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        SetLedStatusRequest setLedStatusRequest = new SetLedStatusRequest();
        setLedStatusRequest.setCh_no(1);
        setLedStatusRequest.setStatus(status);
        Velravik.get().getDeviceSdk()
                .command()
                .setLedStatus(cmdDeviceInfo, setLedStatusRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetLedStatusResponse>() {
                    @Override
                    public void call(SetLedStatusResponse setLedStatusResponse) {
                        if (setLedStatusResponse != null) {
                            // The view receives the status the device reports back, not the one
                            // requested, so it can differ from the status argument.
                            ledview.onSetLedStatus(setLedStatusResponse.getStatus());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ledview.onError(throwable.toString());
                    }
                });
    }

    @Override
    public void getFuncList(String deviceId) {
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        GetFuncListRequest getFuncListRequest = new GetFuncListRequest();
        getFuncListRequest.setCh_no(1);

        Velravik.get().getDeviceSdk()
                .command()
                .getFuncList(cmdDeviceInfo, getFuncListRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetFuncListResponse>() {
                    @Override
                    public void call(GetFuncListResponse getFuncListResponse) {
                        getFuncListResponse.getMethods();
                        // The method list is only logged at error level under the tag getFuncList;
                        // nothing is passed to the view.
                        Log.e("getFuncList", "getFuncListResponse.getMethods() : " + getFuncListResponse.getMethods());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors are ignored
                    }
                });
    }

}
