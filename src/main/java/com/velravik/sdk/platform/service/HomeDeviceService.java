/*
 * Attaches a device to a home and area, detaches it, or moves it, each as one platform request
 * returned as an RxJava Observable. getService creates one shared instance on first use. All three
 * methods take the same four arguments and build their own Retrofit-backed interface. Each packs
 * the arguments into a request and returns get() of a PlatformObservableWrapper over the interface
 * call and that request.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.HomeDeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;
import com.velravik.sdk.platform.response.homedevice.AddHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.RemoveHomeDeviceResponse;
import com.velravik.sdk.platform.response.homedevice.SetHomeDeviceResponse;
import com.velravik.sdk.platform.result.homedevice.AddHomeDeviceResult;
import com.velravik.sdk.platform.result.homedevice.RemoveHomeDeviceResult;
import com.velravik.sdk.platform.result.homedevice.SetHomeDeviceResult;

import rx.Observable;

public class HomeDeviceService extends ModuleService {

    private static final String TAG = "AccountService";

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check of getService.
     */
    private static volatile HomeDeviceService mHomeDeviceService;

    /**
     * The private constructor leaves getService as the only way to get an instance from outside
     * this class.
     */
    private HomeDeviceService() {}

    public static HomeDeviceService getService() {
        if (mHomeDeviceService == null) {
            synchronized (HomeDeviceService.class) {
                if (mHomeDeviceService == null) {
                    mHomeDeviceService = new HomeDeviceService();
                }
            }
        }
        return mHomeDeviceService;
    }

    /**
     * 为设备添加所属的家和分组
     * @param request_id 请求标识
     * @param vFamilyId 家的id
     */
    public Observable<AddHomeDeviceResult> addHomeDeviceV4(int request_id, String vFamilyId, String deviceId,
            String areaId) {
        HomeDeviceServiceInterface service = new PlatformApiRetrofit<>(HomeDeviceServiceInterface.class)
                .getRxCallService();
        // The argument order is family, device, area, all Strings. The remove and set requests use
        // the same order, and a swap would still compile.
        AddHomeDeviceRequest request = new AddHomeDeviceRequest(request_id, vFamilyId, deviceId, areaId);
        return new PlatformObservableWrapper<AddHomeDeviceResponse, AddHomeDeviceResult>(
                service.addHomeDeviceV4(request), request, true) {}.get();
    }

    /**
     * 为设备移除所属的家和分组
     * @param request_id 请求标识
     * @param vFamilyId 家的id
     */
    public Observable<RemoveHomeDeviceResult> removeHomeDeviceV4(int request_id, String vFamilyId, String deviceId,
            String areaId) {
        HomeDeviceServiceInterface service = new PlatformApiRetrofit<>(HomeDeviceServiceInterface.class)
                .getRxCallService();
        // Removal is sent with the same four values as addition, including the area id.
        RemoveHomeDeviceRequest request = new RemoveHomeDeviceRequest(request_id, vFamilyId, deviceId, areaId);
        return new PlatformObservableWrapper<RemoveHomeDeviceResponse, RemoveHomeDeviceResult>(
                service.removeHomeDeviceV4(request), request, true) {}.get();
    }

    /**
     * 修改设备所属的家和分组
     * @param request_id 请求标识
     * @param vFamilyId 家的id
     */
    public Observable<SetHomeDeviceResult> setHomeDeviceV4(int request_id, String vFamilyId, String deviceId,
            String areaId) {
        HomeDeviceServiceInterface service = new PlatformApiRetrofit<>(HomeDeviceServiceInterface.class)
                .getRxCallService();
        // Setting sends the family and area for the device in one request, in the same argument
        // order.
        SetHomeDeviceRequest request = new SetHomeDeviceRequest(request_id, vFamilyId, deviceId, areaId);
        return new PlatformObservableWrapper<SetHomeDeviceResponse, SetHomeDeviceResult>(
                service.setHomeDeviceV4(request), request, true) {}.get();
    }
}
