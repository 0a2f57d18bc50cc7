/*
 * Builds device-management requests (device and sub-device lists, add, delete, alias, collection,
 * sharing, assurance state, plug info) and returns each as an RxJava Observable of a typed result.
 * Each method wraps the Retrofit response observable in an anonymous PlatformObservableWrapper
 * subclass and calls get() to produce the result stream. Some methods attach hooks before get():
 * doOnResponseBackFunc0 receives the raw response and updates local storage (DeviceDao,
 * DeviceCache), while doOnResultFunc1 receives the converted result. The device-list call also
 * starts two follow-up requests, for shared-device permissions and product configuration, and
 * ignores both of their outcomes.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.CloudServiceInterface;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.ShareActionType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.PlugGetDeviceInfoResponse;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteDeviceResult;
import com.velravik.sdk.platform.result.device.DeleteOtherSharedDev;
import com.velravik.sdk.platform.result.device.GetAssuranceServiceResult;
import com.velravik.sdk.platform.result.device.GetDeviceCollectionListResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetDeviceShareToUserListResult;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.sdk.platform.result.device.SetDeviceCollectionResult;
import com.velravik.sdk.platform.result.device.ShareDeviceResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.PlugGetDeviceInfoResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 所有包含涉及到设备管理的接口请求处理类,如: 用户底下有哪些设备,设备添加删除编辑等
 */
public class PlatformDeviceService extends ModuleService {
    /**
     * Private so instances come only from getInstance.
     */
    private PlatformDeviceService() {
    }

    /**
     * Returns a new instance on every call rather than a shared one; this class declares no
     * fields, so separate instances hold no state of their own.
     */
    public static PlatformDeviceService getInstance() {
        return new PlatformDeviceService();
    }

    /**
     * Creates a new PlatformApiRetrofit on each call and returns its plain service; this class
     * caches no service between calls.
     */
    private PlatformDeviceServiceInterface getService() {
        PlatformApiRetrofit<PlatformDeviceServiceInterface> retrofit = new PlatformApiRetrofit<>(PlatformDeviceServiceInterface.class);
        return retrofit.getService();
    }

    /**
     * Same as getService, but returns the Rx-call variant, whose methods return Observables that
     * can be wrapped by PlatformObservableWrapper.
     */
    private PlatformDeviceServiceInterface getRxCallService() {
        PlatformApiRetrofit<PlatformDeviceServiceInterface> retrofit = new PlatformApiRetrofit<>(PlatformDeviceServiceInterface.class);
        return retrofit.getRxCallService();
    }

    /**
     * 获取用户底下设备列表
     *
     * @param request_id     请求id
     * @param start_position 开始值
     * @param data_limit     每次请求的数目
     * @return GetDeviceListResult 获取用户底下设备列表请求结果
     */
    public Observable<GetDeviceListResult> getDeviceList(int request_id, int start_position, int data_limit) {

        // Uses the v5 DeviceServiceInterface for this request, not the
        // PlatformDeviceServiceInterface returned by getRxCallService.
        DeviceServiceInterface service = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        final UserDeviceListRequest request = new UserDeviceListRequest(request_id, start_position, data_limit);
        Observable<UserDeviceListResponse> raw = service.getDeviceList(request);

        // The empty braces create an anonymous subclass, so the response and result type arguments
        // are kept in its generic superclass, where reflection can read them; the same pattern
        // recurs in every method below.
        return new PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult>(raw, request, true) {

        }.doOnResultFunc1(new PlatformApiFunc1<GetDeviceListResult>() {
            @Override
            public void doWithResult(GetDeviceListResult result) {
                // The hook receives the converted result; when its device list is null, neither
                // follow-up request is sent.
                List<Device> deviceList = result.getDeviceList();
                if (deviceList != null) {
                    // Collects the IDs of devices that other accounts shared with the current
                    // user.
                    ArrayList<String> otherShareToMeDevIds = new ArrayList<>();
                    for (Device dev : deviceList) {
                        // A device counts as shared when its owner account differs from the
                        // logged-in account; for example, with user "alice" and devices owned by
                        // "alice" and "bob", only bob's device ID is collected. Each device must
                        // have a non-null owner account, and UserCache must hold a user.
                        if(!dev.getOwnerAccount().equals(UserCache.getCache().getUser().getAccountName())){
                            otherShareToMeDevIds.add(dev.getDeviceId());
                        }
                    }
                    // The permission request is sent only when at least one shared device was
                    // found.
                    if(otherShareToMeDevIds.size()>0){
                        // Fixed request id 1001. The result and the error callbacks are both
                        // empty, so any effect of this call has to come from inside the
                        // device-info service, and a failure here does not reach the caller of
                        // getDeviceList.
                        Velravik.get().getDeviceInfoService().getOtherSharedToMeDevPermission(1001, otherShareToMeDevIds)
                                .subscribe(new Action1<GetSharedPermissionResult>() {
                                    @Override
                                    public void call(GetSharedPermissionResult getSharedPermissionResult) {

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {

                                    }
                                });
                    }
                    //得到设备型号,视通编号,图片地址
                    Velravik.get().getPlatformDeviceInfoService().getProductConfigSync(111, result.getDeviceIds())
                            .subscribe(new Action1<GetProductConfigResult>() {
                                @Override
                                public void call(GetProductConfigResult getProductConfigResult) {

                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
                }
            }
        }).get();
    }

    /**
     * 获取网关底下子设备列表
     */
    public Observable<GetSubDeviceListResult> getSubDeviceList(int request_id, String deviceId) {

        // Same pattern as getDeviceList, but with no hooks: the converted result is passed through
        // unchanged.
        DeviceServiceInterface service = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        final GetSubDeviceListRequest request = new GetSubDeviceListRequest(request_id, deviceId);
        Observable<SubDeviceListResponse> raw = service.getSubDeviceList(request);
        return new PlatformObservableWrapper<SubDeviceListResponse, GetSubDeviceListResult>(raw, request, true) {

        }.get();
    }

    /**
     * 添加设备
     */
    public Observable<AddDeviceResult> addDevice(int request_id, final String device_id, final String like_name, String loginCode, String location, SubscripType type) {
        // type must be non-null because its getValue() is read while building the request.
        final UserDeviceAddRequest request = new UserDeviceAddRequest(request_id, device_id, like_name, loginCode, location, type.getValue());

        return new PlatformObservableWrapper<UserDeviceAddResponse, AddDeviceResult>(new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService().addDevice(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceAddResponse>() {
            @Override
            public void doWithResponse(UserDeviceAddResponse response) {
                // Runs on the raw response without checking its result code. It assumes DeviceDao
                // already holds a record for device_id, since the returned object is used
                // directly. Only the like name is updated before saving.
                DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(device_id);
                dbDevice.setLikename(like_name);
                DeviceDao.getInstance().saveOrUpdateDevice(dbDevice);
            }
        }).get();
    }

    /**
     * 删除设备
     */
    public Observable<DeleteDeviceResult> deleteDevice(int request_id, final String device_id) {
        final UserDeviceDelRequest request = new UserDeviceDelRequest(request_id, device_id);
        return new PlatformObservableWrapper<UserDeviceDelResponse, DeleteDeviceResult>(getRxCallService().deleteDevice(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceDelResponse response) {
                // Only a RESULT_OK response removes the device, first from the in-memory
                // DeviceCache and then from the DeviceDao store; a null or failed response leaves
                // both untouched.
                if (response != null && response.getCode() == ResultCode.RESULT_OK) {
                    DeviceCache.getInstance().removeDevice(device_id);
                    DeviceDao.getInstance().deleteDevice(device_id);
                }
            }
        }).get();
    }

    /**
     * 获取设备增值服务状态
     */
    public Observable<GetAssuranceServiceResult> getAssuranceServState(int request_id, final String device_id) {
        final GetAssuranceServiceRequest request = new GetAssuranceServiceRequest(request_id, device_id);
        // Assurance state is fetched through the cloud service interface rather than a device
        // interface.
        CloudServiceInterface cloudServiceInterface = new PlatformApiRetrofit<>(CloudServiceInterface.class).getRxCallService();
        Observable<GetAssuranceServiceResponse> rowRes = cloudServiceInterface.getAssuranceService(request);
        return new PlatformObservableWrapper<GetAssuranceServiceResponse, GetAssuranceServiceResult>(rowRes, request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<GetAssuranceServiceResponse>() {
            @Override
            public void doWithResponse(GetAssuranceServiceResponse response) {
                // All three conditions must hold before anything is written: a non-null response,
                // RESULT_OK, and a non-null body.
                if (response != null && response.getCode() == ResultCode.RESULT_OK && response.body != null) {
                    // Converts body.state with AssuranceServState.getAssuranceServState and stores
                    // it on the cached device, so DeviceCache must already contain device_id.
                    DeviceCache.getInstance().getDevice(device_id).setServState(AssuranceServState.getAssuranceServState(response.body.state));
                }
            }
        }).get();
    }

    /**
     * 设置设备别名
     */
    public Observable<SetDeviceAliasResult> setDeviceAlias(int requestId, final String deviceId, final String alias) {
        UserDeviceEditRequest request = new UserDeviceEditRequest(requestId, deviceId, alias);

        return new PlatformObservableWrapper<UserDeviceEditResponse, SetDeviceAliasResult>(getRxCallService().setDeviceAlias(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceEditResponse>() {
            @Override
            public void doWithResponse(UserDeviceEditResponse response) {
                // On success only the in-memory alias is updated; the DeviceDao record is left as
                // it is.
                if (response != null && response.getCode() == ResultCode.RESULT_OK) {
                    DeviceCache.getInstance().updateDeviceAlias(deviceId, alias);
                }
            }
        }).get();
    }

    /**
     * 收藏和取消收藏设备
     *
     * @param collectionType 收藏或取消收藏
     */
    public Observable<SetDeviceCollectionResult> setDeviceCollection(int requestId, String deviceId, CollectionType collectionType) {
        // Nothing local is changed after a collection change; callers must reload the collection
        // list to see the new state.
        UserSetLikeRequest request = new UserSetLikeRequest(requestId, deviceId, collectionType);
        return new PlatformObservableWrapper<UserSetLikeResponse, SetDeviceCollectionResult>(getRxCallService().setDeviceCollection(request), request, true) {
        }.get();
    }

    /**
     * 获取收藏的设备列表
     */
    public Observable<GetDeviceCollectionListResult> getDeviceCollectionList(int request_id, int start_position, int limit) {
        // Paged like getDeviceList: start_position is the offset and limit is the page size sent
        // to the server.
        UserGetLikeRequest request = new UserGetLikeRequest(request_id, start_position, limit);

        return new PlatformObservableWrapper<UserGetLikeResponse, GetDeviceCollectionListResult>(getRxCallService().getDeviceCollectionList(request), request, true) {
        }.get();
    }

    /**
     * 设备分享 ,取消分享设备
     *
     * @param action     分享类型-分享或者取消分享
     * @param account    分享用户的账号
     */
    public Observable<ShareDeviceResult> shareDevice(int request_id, String deviceList, ShareActionType action, String account) {
        // deviceList is a single String passed to the request as-is; this method does not split or
        // check it.
        UserDeviceShareRequest request = new UserDeviceShareRequest(request_id, deviceList, action, account);

        // No hook is attached, so DeviceCache and DeviceDao are not changed by sharing or
        // unsharing.
        return new PlatformObservableWrapper<UserDeviceShareResponse, ShareDeviceResult>(getRxCallService().shareDevice(request), request, true) {
        }.get();
    }

    /**
     * 获取设备分享到用户的列表
     */
    public Observable<GetDeviceShareToUserListResult> getDeviceShareToUserList(int requestId, List<String> deviceId, int startIndex, int pageNum) {
        // Takes a list of device IDs and a paging window (startIndex, pageNum), all forwarded
        // unchanged to the request.
        UserDevicesShareListRequest request = new UserDevicesShareListRequest(requestId, deviceId, startIndex, pageNum);

        return new PlatformObservableWrapper<UserDevicesShareListResponse, GetDeviceShareToUserListResult>(getRxCallService().getDeviceShareToUserList(request), request, true) {
        }.get();
    }

    /**
     * 删除他人分享的设备
     */
    public Observable<DeleteOtherSharedDev> deleteOtherSharedDev(int requestId, String deviceId) {
        // Removes a device that another user shared with the current account. Unlike deleteDevice,
        // it does not touch DeviceCache or DeviceDao.
        UserDeleteSharedDevRequest request = new UserDeleteSharedDevRequest(requestId, deviceId);

        return new PlatformObservableWrapper<UserDeleteSharedDevResponse, DeleteOtherSharedDev>(getRxCallService().deleteOtherSharedDevice(request), request, true) {
        }.get();
    }

    /**
     * Requests plug device info for device_id, with code passed along in the request.
     */
    public Observable<PlugGetDeviceInfoResult> getPlugDeviceInfo(int request_id, String device_id, String code) {
        // Uses the v5 DeviceServiceInterface, like getDeviceList, getSubDeviceList and addDevice.
        final DeviceServiceInterface deviceService = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        final PlugGetDeviceInfoRequest request = new PlugGetDeviceInfoRequest(request_id, device_id, code);
        final Observable<PlugGetDeviceInfoResponse> raw = deviceService.getPlugDeviceInfo(request);
        return new PlatformObservableWrapper<PlugGetDeviceInfoResponse, PlugGetDeviceInfoResult>(raw, request, true) {
        }.get();
    }

}
