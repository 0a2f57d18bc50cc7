/*
 * Wraps four device blob endpoints (custom data get and set, panorama upload and download) as
 * RxJava Observables behind a lazily created singleton. Each public method builds a request object
 * from its arguments, gets the matching call from a fresh Retrofit-backed IotBlobServiceInterface,
 * and hands the raw response Observable plus the request to a PlatformObservableWrapper, whose
 * get() yields the result type. No method depends on another, and the class keeps no state beyond
 * its single instance.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.IotBlobServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.iotdevice.PropertyType;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.GetDevicePanoramaRequest;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceCustomDataResponse;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCustomDataResult;
import com.velravik.sdk.platform.result.iotdevice.GetDevicePanoramaResult;
import com.velravik.sdk.platform.result.iotdevice.SetDeviceCustomDataResult;
import com.velravik.sdk.platform.result.iotdevice.UploadDevicePanoramaResult;

import rx.Observable;

public class IotBlobDeviceService extends ModuleService {

    private static IotBlobDeviceService mIotBlobDeviceService;
    private static final String TAG = IotBlobDeviceService.class.getSimpleName();

    private IotBlobDeviceService() {
    }

    /**
     * Double-checked creation: the outer null test skips the class lock once the instance exists,
     * and the inner test, made while holding the lock, stops a thread that waited on the lock from
     * building a second instance.
     */
    public static IotBlobDeviceService getService() {
        if (mIotBlobDeviceService == null) {
            synchronized (IotBlobDeviceService.class) {
                if (mIotBlobDeviceService == null) {
                    mIotBlobDeviceService = new IotBlobDeviceService();
                }
            }
        }
        return mIotBlobDeviceService;
    }

    private IotBlobServiceInterface getRxCallService() {
        // A new PlatformApiRetrofit is built on every call, so each API method gets its own
        // service proxy and nothing is cached in this class.
        return new PlatformApiRetrofit<>(IotBlobServiceInterface.class).getRxCallService();
    }

    /**************************
     * api 功能
     **************************/

    /**
     * 获得设备自定义数据
     */
    public Observable<GetDeviceCustomDataResult> getDeviceCustomData(int requestId, String deviceId, PropertyType type) {
        // PropertyType is reduced to its raw value with getTypeValue(); a null type throws
        // NullPointerException here, before any request is built or sent.
        GetDeviceCustomDataRequest req = new GetDeviceCustomDataRequest(requestId, deviceId, type.getTypeValue());
        // The empty braces make an anonymous subclass, which keeps the Response and Result type
        // arguments in its generic superclass where reflection can read them; the other three
        // methods use the same form.
        return new PlatformObservableWrapper<GetDeviceCustomDataResponse, GetDeviceCustomDataResult>(getRxCallService().getDeviceCustomData(req), req, true) {
        }.get();
    }

    /**
     * 设置设备自定义数据
     */
    public Observable<SetDeviceCustomDataResult> setDeviceCustomData(int requestId, String deviceId, PropertyType type, String data) {
        SetDeviceCustomDataRequest req = new SetDeviceCustomDataRequest(requestId, deviceId, type.getTypeValue(), data);
        return new PlatformObservableWrapper<SetDeviceCustomDataResponse, SetDeviceCustomDataResult>(getRxCallService().setDeviceCustomData(req), req, true) {
        }.get();
    }

    /**
     * 设备全景图上传
     */
    public Observable<UploadDevicePanoramaResult> uploadDevicePanorama(int requestId, String deviceId, String md5, String base64Data) {
        // md5 and base64Data are passed through unchanged, so encoding the image and computing its
        // digest are left to the caller.
        UploadDevicePanoramaRequest req = new UploadDevicePanoramaRequest(requestId, deviceId, md5, base64Data);
        return new PlatformObservableWrapper<UploadDevicePanoramaResponse, UploadDevicePanoramaResult>(getRxCallService().uploadDevicePanorama(req), req, true) {
        }.get();
    }

    /**
     * 设备全景图获取
     */
    public Observable<GetDevicePanoramaResult> getDevicePanorama(int requestId, String deviceId) {
        GetDevicePanoramaRequest req = new GetDevicePanoramaRequest(requestId, deviceId);
        return new PlatformObservableWrapper<GetDevicePanoramaResponse, GetDevicePanoramaResult>(getRxCallService().getDevicePanorama(req), req, true) {
        }.get();
    }



}
