/*
 * Wraps three device-sharing calls as RxJava Observables: listing the users the caller shares
 * with, removing one shared account, and sharing or cancelling a batch of device shares. Each
 * method builds a DeviceShareInterface proxy through PlatformApiRetrofit, puts its arguments and
 * the requestId into a request, and returns the typed result stream from
 * PlatformObservableWrapper.get(). The methods share no state beyond the singleton.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceShareInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;
import com.velravik.sdk.platform.share.UserDeviceShareResult;

import java.util.List;

import rx.Observable;

public class ShareService extends ModuleService {
    private static ShareService mInstance;

    private ShareService() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls; no lock
     * is taken around the null test.
     */
    public static ShareService getInstance() {
        if (mInstance == null) {
            mInstance = new ShareService();
        }
        return mInstance;
    }

    /**
     * 获取用户的共享列表
     */
    public Observable<ListDeviceSharerResult> getDeviceSharedUserList(int requestId) {
        DeviceShareInterface interfaceV4 = new PlatformApiRetrofit<>(DeviceShareInterface.class).getRxCallService();
        // Only the requestId goes into the request; the method takes no user or device arguments.
        ListDeviceSharerRequest request = new ListDeviceSharerRequest(requestId);
        return new PlatformObservableWrapper<ListDeviceSharerResponse, ListDeviceSharerResult>(interfaceV4
         .getDeviceSharedUser(request), request, true) {
        }.get();
    }

    /**
     * 删除共享到的用户
     */
    public Observable<DelDeviceSharerResult> delDeviceShared(int requestId, String sharedAccount) {
        DeviceShareInterface shareInterface = new PlatformApiRetrofit<>(DeviceShareInterface.class).getRxCallService();
        // sharedAccount names the user whose share is removed; it is forwarded without checks.
        DelDeviceSharerRequest request = new DelDeviceSharerRequest(requestId, sharedAccount);
        return new PlatformObservableWrapper<DelDeviceSharerResponse, DelDeviceSharerResult>(shareInterface
                .delDeviceSharedUser(request), request, true) {
        }.get();
    }

    /**
     * 分享或取消分享设备
     */
    public Observable<UserDeviceShareResult> shareOrCancelDevices(int requestId, List<UserDeviceShareRequest
            .Share> shares) {
        DeviceShareInterface shareinterface = new PlatformApiRetrofit<>(DeviceShareInterface.class).getRxCallService();
        // The whole list of Share entries is sent in one request to ownerShareOrCancelDevice, so a
        // batch is handled by a single remote call.
        UserDeviceShareRequest request = new UserDeviceShareRequest(requestId, shares);
        return new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(shareinterface
                .ownerShareOrCancelDevice(request), request, true) {
        }.get();
    }
}
