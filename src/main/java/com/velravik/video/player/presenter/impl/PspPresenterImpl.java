/*
 * Drives a camera's preset points through the device SDK's preset-point command group: it lists
 * them, saves or deletes one, fetches one's preview image, and calls one. Each method builds a
 * request that carries the channel number and sends it with the device's command info. observeOn
 * moves each result to the Android main thread, and the method then reports success or failure to
 * the view given at construction. That view is the only shared state. obtainPsPPoint checks it for
 * null before use, while the other handlers call it directly. Failures of the image and call
 * requests are ignored, and a successful call reports nothing.
 */
package com.velravik.video.player.presenter.impl;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.player.presenter.IPspPresenter;
import com.velravik.video.player.view.IPspView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PspPresenterImpl implements IPspPresenter {

    /**
     * Receives every result. obtainPsPPoint tolerates a null view here, but the other callbacks do
     * not check it.
     */
    private IPspView pspView;

    public PspPresenterImpl(IPspView pspView) {
        this.pspView = pspView;
    }

    @Override
    public void obtainPsPPoint(final Device device, int channo) {
        // Only the channel is set, so the device returns its whole preset list for that channel.
        GetPSPRequest getPSPRequest = new GetPSPRequest();
        getPSPRequest.setCh_no(channo);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .presetPoint()
                .getPSP(device.getCmdDeviceInfo(), getPSPRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPSPResponse>() {
                    @Override
                    public void call(GetPSPResponse getPSPResponse) {
                        // Nothing is reported when the view is gone or the response has no array;
                        // an empty array still reports an empty list.
                        if (pspView != null && getPSPResponse.getPsp() != null) {
                            // Only report preset points that are actually set
                            ArrayList<Psp_PspInfo> pspInfos = new ArrayList<>();
                            // Keeps set entries in device order, for example an array of five
                            // where only entries 0 and 3 are set yields a two-item list.
                            for (int i = 0; i < getPSPResponse.getPsp().length; i++) {
                                if (getPSPResponse.getPsp()[i].is_set()) {
                                    pspInfos.add(getPSPResponse.getPsp()[i]);
                                }
                            }
                            pspView.onGetPspPoint(pspInfos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (pspView != null) {
                            // The message text comes from a string resource resolved through the
                            // application context.
                            pspView.onError(VelravikApplication.mContext.getString(R.string.get_psp_fail));
                        }
                    }
                });
    }

    @Override
    public void setPspPoint(Device device, int channo, Psp_PspInfo psp_pspInfo, final boolean isDelete) {
        SetPSPRequest setPSPRequest = new SetPSPRequest();
        setPSPRequest.setCh_no(channo);
        setPSPRequest.setPsp(psp_pspInfo);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .presetPoint()
                .setPSP(device.getCmdDeviceInfo(), setPSPRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                               @Override
                               public void call(BaseCmdResponse baseCmdResponse) {
                                   pspView.onSetPspSuccess(isDelete);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                pspView.onError(VelravikApplication.mContext.getString(R.string.set_psp_fail));
                            }
                        });
    }

    @Override
    public void obtainPspImage(Device device, int channo, final int pspId) {
        GetPspImageRequest getPspImageRequest = new GetPspImageRequest();
        getPspImageRequest.setCh_no(channo);
        getPspImageRequest.setPsp_id(pspId);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .presetPoint()
                .getPspImage(device.getCmdDeviceInfo(), getPspImageRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPspImageResponse>() {
                               @Override
                               public void call(GetPspImageResponse getPspImageResponse) {
                                   // Only the first element of the returned image array is
                                   // forwarded.
                                   pspView.onGetPspImage(pspId, getPspImageResponse.getImage()[0]);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    @Override
    public void callPsp(Device device, int channo, int pspId) {
        CallPSPRequest callPSPRequest = new CallPSPRequest();
        callPSPRequest.setCh_no(channo);
        callPSPRequest.setPsp_id(pspId);
        Velravik.get()
                .getDeviceSdk()
                .command()
                .presetPoint()
                .callPSP(device.getCmdDeviceInfo(), callPSPRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                               @Override
                               public void call(BaseCmdResponse baseCmdResponse) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

}
