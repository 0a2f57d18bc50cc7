/*
 * Drives the LAN settings screen: loadNetInfo reads the device's network settings through the
 * model and pushes each field into the view, while setNetwork reads the edited fields back from
 * the view and sends them to the device with the SDK's set-net-info command. Both flows show a
 * loading state first and hide it in either the success or the error callback. Each then calls
 * startTime for the same device id on SuspendManager without waiting for the reply. The view and
 * model are held in package-visible fields set once by the constructor.
 */
package com.velravik.video.settings.lan.presenter;

import app.SuspendManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetNetInfoRequest;
import com.velravik.sdk.device.service.response.GetNetInfoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.settings.lan.LanView;
import com.velravik.video.settings.lan.model.LanModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LanPresenterImpl implements LanPresenter, SuspendManager.TimeCount {

    LanModel model;
    LanView view;

    public LanPresenterImpl(LanModel model, LanView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadNetInfo(String deviceId) {
        view.showLoading();
        // Model work runs on the io scheduler and results come back on the Android main thread, so
        // the view callbacks touch the UI only from the main thread.
        model.getNetInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetNetInfoResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every callback checks view for null before using it, so with a null view
                        // the result is dropped.
                        if (view != null) {
                            view.hideLoading();
                            view.showError(e.getMessage());

                        }
                    }

                    @Override
                    public void onNext(GetNetInfoResponse getNetInfoResponse) {
                        if (view != null) {
                            view.hideLoading();
                            view.onGetDnsType(getNetInfoResponse.getDns_type());
                            view.onGetPrefferdDns(getNetInfoResponse.getDns_name1());
                            view.onGetAlternativeDns(getNetInfoResponse.getDns_name2());
                            view.onGetIpType(getNetInfoResponse.getIp_type());
                            view.onGetIpAddress(getNetInfoResponse.getIpaddr());
                            view.onGetSubnetMask(getNetInfoResponse.getNetmask());
                            // The response object itself is changed, so the 80 reaches
                            // onGetHttpPort: a reply with port 0 shows 80, a reply with 8080 shows
                            // 8080.
                            if (getNetInfoResponse.getHttp_port() == 0) {
                               //端口为0时默认使用80
                                getNetInfoResponse.setHttp_port(80);
                            }
                            view.onGetHttpPort(getNetInfoResponse.getHttp_port());
                            view.onGetGateway(getNetInfoResponse.getGateway());
                        }
                    }
                });
        startTime(deviceId);
    }


    @Override
    public void setNetwork(String mDeivceId) {
        Device mDevice = model.getCachedDevice(mDeivceId);
        // Leaves silently, with no loading state or message, when the device is not cached or any
        // of the two DNS, gateway, IP or netmask fields is empty; DNS type, IP type and port are
        // not checked.
        if (mDevice == null || view.getPrefferdDns().isEmpty() || view.getAlternativeDns().isEmpty() || view.getGateway().isEmpty() ||view.getIp().isEmpty() ||view.getNetMask().isEmpty()) {
            return;
        }
        SetNetInfoRequest setNetInfoRequest = new SetNetInfoRequest();
        // Channel 1 matches the channel the model reads in getNetInfo.
        setNetInfoRequest.setCh_no(1);
        setNetInfoRequest.setDns_name1(view.getPrefferdDns());//主dns
        setNetInfoRequest.setDns_name2(view.getAlternativeDns());//备用dns
        setNetInfoRequest.setDns_type(view.getDnsType());//dns类型
        setNetInfoRequest.setGateway(view.getGateway());//gateway
        setNetInfoRequest.setIp_type(view.getIpType());//自动or手动
        setNetInfoRequest.setIpaddr(view.getIp());//ip
        setNetInfoRequest.setNetmask(view.getNetMask());//子网
        setNetInfoRequest.setHttp_port(view.getHttpPort());//端口
        view.showLoading();
        // Only observeOn is applied here, so the command runs on whichever scheduler the SDK
        // Observable uses; onNext with any BaseCmdResponse is reported as success.
        Velravik.get().getDeviceSdk().command().setNetInfo(mDevice.getCmdDeviceInfo(), setNetInfoRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.onSetNetInfoFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        if (view != null) {
                            view.hideLoading();
                            view.onSetNetInfoSucc();
                        }
                    }
                });
        startTime(mDeivceId);
    }

    @Override
    public void startTime(String id) {
        SuspendManager
                .getInstance(id)
                .startTime();
    }
}
