/*
 * Groups the device information calls, each returned as an RxJava Observable: added-online lists,
 * base info, detail info, features, ROM checks, put info, Wi-Fi passwords, areas and product
 * configuration. Four operations come in both a V3 form, backed by DeviceInfoInterfaceV3, and a V4
 * form, backed by DeviceInfoInterface. The remaining calls use DeviceInfoInterface,
 * EPhotoServiceInterface or the v5 DeviceInfoInterface. Each method builds a fresh Retrofit proxy,
 * packs its arguments into a request object, obtains the response Observable and passes both to an
 * anonymous PlatformObservableWrapper whose get() supplies the result Observable. The class
 * declares no fields, so calls are independent and may come in any order.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceInfoInterface;
import com.velravik.sdk.platform.api.DeviceInfoInterfaceV3;
import com.velravik.sdk.platform.api.v5.EPhotoServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceAddedOnlineRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceBaseInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceDetailInfoRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v3.DeviceFeatureRequestV3;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceAddedOnlineResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceBaseInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceFeatureResponseV3;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceAddedOnlineResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceBaseInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceDetailInfoResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v3.DeviceFeatureResultV3;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceDetailInfoResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceFeatureResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceRomCheckResultV4;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceAreaResult;
import com.velravik.sdk.platform.result.v5.ephone.GetPhonePutInfoResult;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class PlatformDeviceInfoService extends ModuleService {

    /**
     * Private, so instances come only from getInstance.
     */
    private PlatformDeviceInfoService() {

    }

    /**
     * Unlike MessageService.getService, this returns a new instance on every call instead of a
     * shared one. Because the class declares no fields, separate instances behave alike.
     */
    public static PlatformDeviceInfoService getInstance() {
        return new PlatformDeviceInfoService();
    }

    /**
     * 拉取用户的设备信息列表
     */
    public Observable<DeviceAddedOnlineResultV3> getDeviceAddedOnlineV3(int requestId, List<String> deviceIdList, int page, int pageSize) {
        // A new proxy is built on each call. page and pageSize go into the request unchanged, with
        // no range check here, so zero or negative values are sent as given.
        DeviceInfoInterfaceV3 interfaceV3 = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceAddedOnlineRequestV3 req = new DeviceAddedOnlineRequestV3(requestId, deviceIdList, page, pageSize);
        // The empty braces make an anonymous subclass that keeps the response and result type
        // arguments readable through its generic superclass. Passing true as the third argument is
        // shared by every method here except getProductConfigSync.
        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV3, DeviceAddedOnlineResultV3>(interfaceV3.getDeviceAddedOnline(req), req, true) {
        }.get();
    }

    /**
     * The V4 counterpart of getDeviceAddedOnlineV3, taking the same arguments. Only the interface,
     * request, response and result types differ, and the method name has no version suffix.
     */
    public Observable<DeviceAddedOnlineResultV4> getDeviceAddedOnline(int requestId, List<String> deviceIdList, int page, int pageSize) {
        // DeviceInfoInterface is the interface that serves every V4 request in this file.
        DeviceInfoInterface interfaceV4 = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceAddedOnlineRequestV4 req = new DeviceAddedOnlineRequestV4(requestId, deviceIdList, page, pageSize);
        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV4, DeviceAddedOnlineResultV4>(interfaceV4.getDeviceAddedOnline(req), req, true) {
        }.get();
    }

    /**
     * 获取设备基本信息
     */
    public Observable<DeviceBaseInfoResultV3> getDeviceBaseInfoV3(int requestId, List<String> deviceIdList) {
        DeviceInfoInterfaceV3 interfaceV3 = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceBaseInfoRequestV3 req = new DeviceBaseInfoRequestV3(requestId, deviceIdList);
        return new PlatformObservableWrapper<DeviceBaseInfoResponseV3, DeviceBaseInfoResultV3>(interfaceV3.getDeviceBaseInfo(req), req, true) {
        }.get();
    }

    /**
     * The V4 counterpart of getDeviceBaseInfoV3, again without a version suffix in its name.
     */
    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int requestId, List<String> deviceIdList) {
        DeviceInfoInterface interfaceV4 = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceBaseInfoRequestV4 req = new DeviceBaseInfoRequestV4(requestId, deviceIdList);
        return new PlatformObservableWrapper<DeviceBaseInfoResponseV4, DeviceBaseInfoResultV4>(interfaceV4.getDeviceBaseInfo(req), req, true) {
        }.get();
    }

    /**
     * 拉取设备详细信息
     */
    public Observable<DeviceDetailInfoResultV3> getDeviceDetailInfoV3(int requestId, String deviceId) {
        // Takes a single deviceId rather than a list, unlike the base info and feature calls.
        DeviceInfoInterfaceV3 interfaceV3 = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceDetailInfoRequestV3 req = new DeviceDetailInfoRequestV3(requestId, deviceId);
        return new PlatformObservableWrapper<DeviceDetailInfoResponseV3, DeviceDetailInfoResultV3>(interfaceV3.getDeviceDetailInfo(req), req, true) {
        }.get();
    }

    /**
     * The V4 form of the detail lookup, with the same single-device argument as
     * getDeviceDetailInfoV3.
     */
    public Observable<DeviceDetailInfoResultV4> getDeviceDetailInfoV4(int requestId, String deviceId) {
        DeviceInfoInterface interfaceV4 = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceDetailInfoRequestV4 req = new DeviceDetailInfoRequestV4(requestId, deviceId);
        return new PlatformObservableWrapper<DeviceDetailInfoResponseV4, DeviceDetailInfoResultV4>(interfaceV4.getDeviceDetailInfo(req), req, true) {
        }.get();
    }

    /**
     * Asks for feature data for a list of devices through the V3 interface; getDeviceFeatureV4
     * sends the same arguments through DeviceInfoInterface.
     */
    public Observable<DeviceFeatureResultV3> getDeviceFeatureV3(int requestId, List<String> deviceIdList) {
        DeviceInfoInterfaceV3 interfaceV3 = new PlatformApiRetrofit<>(DeviceInfoInterfaceV3.class).getRxCallService();
        DeviceFeatureRequestV3 req = new DeviceFeatureRequestV3(requestId, deviceIdList);
        return new PlatformObservableWrapper<DeviceFeatureResponseV3, DeviceFeatureResultV3>(interfaceV3.getDeviceFeature(req), req, true) {
        }.get();
    }

    public Observable<DeviceFeatureResultV4> getDeviceFeatureV4(int requestId, List<String> deviceIdList) {
        DeviceInfoInterface interfaceV4 = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceFeatureRequestV4 req = new DeviceFeatureRequestV4(requestId, deviceIdList);
        return new PlatformObservableWrapper<DeviceFeatureResponseV4, DeviceFeatureResultV4>(interfaceV4.getDeviceFeature(req), req, true) {
        }.get();
    }

    /**
     * The ROM check exists only in a V4 form and takes the device ID list without paging
     * arguments.
     */
    public Observable<DeviceRomCheckResultV4> checkDeviceRomV4(int requestId, List<String> deviceIds) {
        DeviceInfoInterface intoV4 = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        DeviceRomCheckRequestV4 req = new DeviceRomCheckRequestV4(requestId, deviceIds);
        return new PlatformObservableWrapper<DeviceRomCheckResponseV4, DeviceRomCheckResultV4>(intoV4.checkDeviceRom(req), req, true) {
        }.get();
    }

    /**
     * Goes through EPhotoServiceInterface rather than a device info interface, but is paged the
     * same way as getDeviceAddedOnline.
     */
    public Observable<GetPhonePutInfoResult> getPhonePutInfo(int requestId, List<String> deviceIds, int page, int pageSize) {
        EPhotoServiceInterface ePhotoInterface = new PlatformApiRetrofit<>(EPhotoServiceInterface.class).getRxCallService();
        GetPhonePutInfoRequest req = new GetPhonePutInfoRequest(requestId, deviceIds, page, pageSize);
        return new PlatformObservableWrapper<GetPhonePutInfoResponse, GetPhonePutInfoResult>(ePhotoInterface.getEPhotoPutInfo(req), req, true) {
        }.get();
    }

    /**
     * The request and response classes carry WifiPass in their names while the result is
     * GetDeviceWifiResult; the pairing is fixed by the wrapper's type arguments.
     */
    public Observable<GetDeviceWifiResult> getDeviceWifiPassV5(int requestId, List<String> deviceIds, int page, int pageSize) {
        // The fully qualified name selects the v5 DeviceInfoInterface. The simple name
        // DeviceInfoInterface in this file already refers to the imported non-v5 interface, so
        // both can be used side by side.
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface dInterV5 = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetDeviceWifiPassRequest req = new GetDeviceWifiPassRequest(requestId, deviceIds, page, pageSize);
        return new PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult>(dInterV5.getDeviceWifiPass(req), req, true) {
        }.get();
    }

    /**
     * Reads the area of each listed device through the v5 interface, with no paging.
     */
    public Observable<GetDeviceAreaResult> getDeviceArea(int requestId, List<String> deviceIds) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetDeviceAreaRequest req = new GetDeviceAreaRequest(requestId, deviceIds);
        return new PlatformObservableWrapper<GetDeviceAreaResponse, GetDeviceAreaResult>(service.getDeviceArea(req), req, true) {
        }.get();
    }

    /**
     * The payload is a map, so one call carries at most one value per key; putting the same key
     * twice keeps only the last value before the request is built.
     */
    public Observable<SetDeviceAreaResult> setDeviceArea(int requestId, Map<String, String> deviceAreas) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        SetDeviceAreaRequest req = new SetDeviceAreaRequest(requestId, deviceAreas);
        return new PlatformObservableWrapper<SetDeviceAreaResponse, SetDeviceAreaResult>(service.setDeviceArea(req), req, true) {
        }.get();
    }

    /**
     * Asks for configuration of the listed product IDs through the v5 interface.
     */
    public Observable<GetProductConfigResult> getProductConfig(int requestId, List<String> productIdList) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetProductConfigRequest req = new GetProductConfigRequest(requestId, productIdList);
        return new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(service.getProductConfig(req), req, true) {
        }.get();
    }

    /**
     * Uses the same interface, request and response as getProductConfig. The only difference is
     * false as the wrapper's third argument, where every other method in both services passes
     * true.
     */
    public Observable<GetProductConfigResult> getProductConfigSync(int requestId, List<String> productIdList) {
        com.velravik.sdk.platform.api.v5.DeviceInfoInterface service = new PlatformApiRetrofit<>(com.velravik.sdk.platform.api.v5.DeviceInfoInterface.class).getRxCallService();
        GetProductConfigRequest req = new GetProductConfigRequest(requestId, productIdList);
        // This false is the sole change from getProductConfig, so any change in behaviour between
        // the two comes from how PlatformObservableWrapper treats that flag.
        return new PlatformObservableWrapper<GetProductConfigResponse, GetProductConfigResult>(service.getProductConfig(req), req, false) {
        }.get();
    }
}
