/*
 * Turns the platform's v5 device-info endpoints into RxJava Observables, with one public method
 * per endpoint, reached through a shared, lazily created instance. Every method follows the same
 * path: it builds a DeviceInfoInterface proxy through PlatformApiRetrofit.getRxCallService, packs
 * its arguments into the matching request object, and passes the interface call's Observable and
 * that request to an anonymous PlatformObservableWrapper subclass. It then returns that subclass's
 * get() result. The class keeps no instance state, so calls are independent and may come in any
 * order. Only delDevice, setDeviceAlia and setSharedPermission touch local device state, updating
 * DeviceCache (and DeviceDao for deletion) once the server's answer comes back.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.constant.deviceinfo.LiveDataType;
import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.SharePermission;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdNilRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.CheckUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DelDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceRomCheckRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDevClassPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceFeatureRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceOnlineInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceReportDataRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceSharedUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceWifiPassRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetWatchUrlRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.HandleUserDeviceShareRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ModifyUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ReportDeviceWatchInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.ResetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceCategoryOrderRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetPrivateDeviceConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetProductConfigRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSharedPermissionRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSleepStatusRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetUserDevPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.SubDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDevShareWithPwdRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDetailInfoRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceListRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceCmdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceFeatureResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceReportDataResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceSharedUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceWifiPassResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetSleepStatusResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetUnHandledSharesResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetWatchUrlResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.HandleUserDeviceShareResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDevLocalUserResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ListDeviceWatchInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ModifyUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.ResetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceCategoryOrderResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetLocationResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetPrivateDeviceConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetProductConfigResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSharedPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSleepStatusReponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetSuspendResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SetUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.SubDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDevShareWithPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDetailInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceListResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DelDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceCheckIsAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.DeviceRomCheckResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDataArchiveDayResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDataArchiveHourResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceBatteryStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceCategoryOrderResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceFeatureResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceSharedUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDeviceWifiResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetPrivateDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetUnHandledSharesResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetWatchUrlResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDevLocalUserResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceWatchInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ModifyUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.ResetUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceCategoryOrderResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetLocationResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetPrivateDeviceConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetProductConfigResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSharedPermissionResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSleepStatusResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSuspendResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetUserDevPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.SubDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceAddResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDetailInfoResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceEditResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceListResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareResult;
import com.velravik.sdk.sharepermission.DevSharePermission;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DeviceInfoService {
    /**
     * The shared instance. It is volatile so that a thread reading it outside the lock in
     * getDeviceInfoService sees a fully built object, and never a reference published before the
     * constructor finished.
     */
    private static volatile DeviceInfoService deviceInfoService;

    /**
     * The constructor is public, so callers can also create their own instances. The class has no
     * instance fields, so any such instance behaves exactly like the shared one.
     */
    public DeviceInfoService() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static DeviceInfoService getDeviceInfoService() {
        if (deviceInfoService == null) {
            synchronized (DeviceInfoService.class) {
                // Example: threads A and B both pass the outer check. A takes the lock, creates
                // the instance and releases it. B then takes the lock, finds the field non-null
                // here and returns A's object, so only one instance is ever stored.
                if (deviceInfoService == null) {
                    deviceInfoService = new DeviceInfoService();
                }
            }
        }
        return deviceInfoService;
    }

    /**
     * Sends requestId and userName in a DelDeviceSharerRequest. Unlike delDevice, it changes
     * neither DeviceCache nor DeviceDao, so any local view of sharers stays as it was until it is
     * fetched again.
     */
    public Observable<DelDeviceSharerResult> delDeviceShare(int requestId, String userName) {
        // A new proxy is built on every call, here and in every method below, so nothing is reused
        // between requests.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        DelDeviceSharerRequest request = new DelDeviceSharerRequest(requestId, userName);

        // The empty braces after the constructor call make an anonymous subclass. Java then keeps
        // both type arguments in that subclass's generic superclass at runtime, while a plain
        // instantiation would erase them. Every method in this class keeps this form and passes
        // true as the third argument, so new methods should copy the same pattern.
        return new PlatformObservableWrapper<DelDeviceSharerResponse, DelDeviceSharerResult>(service.delDeviceShare(request),
                request, true) {
        }.get();
    }

    /**
     * Forwards the device IDs together with page and pageSize, unchanged, in a
     * DeviceCheckIsAddRequest to the checkIsAdd$Online endpoint. The final modifier on deviceIds
     * is not needed here, since no anonymous class captures it.
     */
    public Observable<DeviceCheckIsAddResult> checkIsAdd$Online(int request_id,final List<String> deviceIds,int page,int pageSize) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        DeviceCheckIsAddRequest request = new DeviceCheckIsAddRequest(request_id,deviceIds,page,pageSize);

        return new PlatformObservableWrapper<DeviceCheckIsAddResponse, DeviceCheckIsAddResult>(service.checkIsAdd$Online(request),
                request, true) {
        }.get();
    }
    /**
     * 获取设备信息
     *
     * @param request_id
     * @param device_ids 设备id(设备id数组)
     * @return
     */
    public Observable<DeviceInfoResult> deviceInfo(int request_id, List<String> device_ids) {
        // The whole device_ids list goes into a single DeviceInfoRequest, so any number of IDs
        // costs one network call, not one per device.
        DeviceInfoInterface deviceInfoInterface = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(request_id, device_ids);
        return new PlatformObservableWrapper<DeviceInfoResponse, DeviceInfoResult>(deviceInfoInterface.deviceInfo(deviceInfoRequest), deviceInfoRequest, true) {
        }.get();
    }

    /**
     * Follows the same list-of-IDs shape as deviceInfo and hits the checkDeviceRom endpoint. The
     * reply comes back as a DeviceRomCheckResult.
     */
    public Observable<DeviceRomCheckResult> checkDeviceRom(int request_id, List<String> device_ids) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        DeviceRomCheckRequest request = new DeviceRomCheckRequest(request_id, device_ids);

        return new PlatformObservableWrapper<DeviceRomCheckResponse, DeviceRomCheckResult>(service.checkDeviceRom(request), request, true) {
        }.get();
    }

    /**
     * 获取设备每天的存档信息
     *
     * @param request_id
     * @param device_id
     * @param cmd_id
     * @param offset     乘数
     * @param end_time
     * @param days
     * @return
     */
    public Observable<GetDataArchiveDayResult> getDataArchiveDay(int request_id, String device_id, String cmd_id, int offset, long end_time, int days) {
        // All six arguments go into the request in the order they are declared. end_time is a long
        // passed as given, and days sets how many daily records are asked for, counted from that
        // point. No range checks are done here, so zero or negative values reach the server as
        // they are.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDataArchiveDayRequest request = new GetDataArchiveDayRequest(request_id, device_id, cmd_id, offset, end_time, days);

        return new PlatformObservableWrapper<GetDataArchiveDayResponse, GetDataArchiveDayResult>(service.getDataArchiveDay(request), request, true) {
        }.get();
    }

    /**
     * 获取设备每小时存档数据
     *
     * @param request_id
     * @param device_id
     * @param cmd_id
     * @param cmd_offset
     * @param end_time
     * @param hours
     * @return
     */
    public Observable<GetDataArchiveHourResult> getDataArchiveHour(int request_id, String device_id, String cmd_id, int cmd_offset, long end_time, int hours) {
        // The hourly twin of getDataArchiveDay. cmd_offset takes the place of offset, and hours
        // replaces days as the count, so the two methods differ only in request type and in the
        // unit of that last count.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDataArchiveHourRequest request = new GetDataArchiveHourRequest(request_id, device_id, cmd_id, cmd_offset, end_time, hours);

        return new PlatformObservableWrapper<GetDataArchiveHourResponse, GetDataArchiveHourResult>(service.getDataArchiveHour(request), request, true) {
        }.get();
    }

    /**
     * Sends the list of IDs in one GetDeviceBatteryStatusRequest and returns the battery status
     * result for all of them together.
     */
    public Observable<GetDeviceBatteryStatusResult> getDeviceBatteryStatus(int request_id, List<String> device_ids) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceBatteryStatusRequest request = new GetDeviceBatteryStatusRequest(request_id, device_ids);

        return new PlatformObservableWrapper<GetDeviceBatteryStatusResponse, GetDeviceBatteryStatusResult>(service.getDeviceBatteryStatus(request), request, true) {
        }.get();
    }

    /**
     * Only the request ID is sent. The public name getDeviceCategoryMNOrder differs from the
     * interface method getDeviceCategoryOrder it calls, so a search for one name will not find the
     * other. Its counterpart for writing the order is setDeviceCategoryOrder.
     */
    public Observable<GetDeviceCategoryOrderResult> getDeviceCategoryMNOrder(int request_id) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceCategoryOrderRequest request = new GetDeviceCategoryOrderRequest(request_id);

        return new PlatformObservableWrapper<GetDeviceCategoryOrderResponse, GetDeviceCategoryOrderResult>(service.getDeviceCategoryOrder(request), request, true) {
        }.get();
    }

    /**
     * 获取设备支持的命令
     *
     * @param request_id
     * @param device_ids
     * @return
     */
    public Observable<GetDeviceCmdResult> getDeviceCmd(int request_id, List<String> device_ids) {
        // Sends the device list in one GetDeviceCmdRequest. The commands each device supports come
        // back in a single GetDeviceCmdResult.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceCmdRequest request = new GetDeviceCmdRequest(request_id, device_ids);

        return new PlatformObservableWrapper<GetDeviceCmdResponse, GetDeviceCmdResult>(service.getDeviceCmd(request), request, true) {
        }.get();
    }

    /**
     * 获取设备配置
     *
     * @param request_id
     * @param device_ids
     * @return
     */
    public Observable<GetDeviceConfigResult> getDeviceConfig(int request_id, List<String> device_ids) {
        // Reads the shared configuration for the listed devices. The private configuration has its
        // own endpoint, getPrivateDeviceConfig, and the matching writer is setDeviceConfig.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceConfigRequest request = new GetDeviceConfigRequest(request_id, device_ids);

        return new PlatformObservableWrapper<GetDeviceConfigResponse, GetDeviceConfigResult>(service.getDeviceConfig(request), request, true) {
        }.get();
    }

    /**
     * 获取设备支持的特征值
     *
     * @param request_id
     * @param device_ids
     * @return
     */
    public Observable<GetDeviceFeatureResult> getDeviceFeature(int request_id, List<String> device_ids) {
        // Sends the device list in one GetDeviceFeatureRequest to fetch the feature values per
        // device, with no local caching of the answer.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceFeatureRequest request = new GetDeviceFeatureRequest(request_id, device_ids);

        return new PlatformObservableWrapper<GetDeviceFeatureResponse, GetDeviceFeatureResult>(service.getDeviceFeature(request), request, true) {
        }.get();
    }

    /**
     * Sends the ID list to the online-info endpoint. The result is passed back as it arrives and
     * is not stored in DeviceCache.
     */
    public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int request_id, List<String> device_ids) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceOnlineInfoRequest request = new GetDeviceOnlineInfoRequest(request_id, device_ids);

        return new PlatformObservableWrapper<GetDeviceOnlineInfoResponse, GetDeviceOnlineInfoResult>(service.getDeviceOnlineInfo(request), request, true) {
        }.get();
    }

    /**
     * The caller builds each GetDeviceReportDataRequest.RequestBody before calling, so any
     * per-device query details are fixed outside this method. The list is sent as one request.
     */
    public Observable<GetDeviceReportDataResult> getDeviceReportData(int request_id, List<GetDeviceReportDataRequest.RequestBody> bodies) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceReportDataRequest request = new GetDeviceReportDataRequest(request_id, bodies);

        return new PlatformObservableWrapper<GetDeviceReportDataResponse, GetDeviceReportDataResult>(service.getDeviceReportData(request), request, true) {
        }.get();
    }

    public Observable<GetDeviceWifiResult> getDeviceWifiPass(int requestId,List<String> deviceIds,int page,int pageSize) {
        // Uses the diamond form, so the compiler infers DeviceInfoInterface from the class
        // argument. This is the same as the explicit form used elsewhere.
        DeviceInfoInterface dInterV5 = new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceWifiPassRequest req = new GetDeviceWifiPassRequest(requestId,deviceIds,page,pageSize);
        // The response type GetDeviceWifiPassResponse is paired with the result type
        // GetDeviceWifiResult. The names differ on purpose of the imports, so keep this pairing
        // when changing either class.
        return new PlatformObservableWrapper<GetDeviceWifiPassResponse, GetDeviceWifiResult>(dInterV5.getDeviceWifiPass(req),req,true){
        }.get();
    }

    /**
     * Reads the private configuration for the listed IDs. It is the read side of
     * setPrivateDeviceConfig and sends only IDs, with no paging.
     */
    public Observable<GetPrivateDeviceConfigResult> getPrivateDeviceConfig(int requestId, List<String> deviceIds) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetPrivateDeviceConfigRequest request = new GetPrivateDeviceConfigRequest(requestId, deviceIds);

        return new PlatformObservableWrapper<GetPrivateDeviceConfigResponse, GetPrivateDeviceConfigResult>(service.getPrivateDeviceConfig(request), request, true) {
        }.get();
    }

    /**
     * The method and interface names are spelled getUnUnhandledShares, while the request and
     * result classes are spelled GetUnHandledShares. Keep both spellings when searching or
     * renaming. Only the request ID is sent.
     */
    public Observable<GetUnHandledSharesResult> getUnUnhandledShares(int requestId) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetUnHandledSharesRequest request = new GetUnHandledSharesRequest(requestId);

        return new PlatformObservableWrapper<GetUnHandledSharesResponse, GetUnHandledSharesResult>(service.getUnUnhandledShares(request), request, true) {
        }.get();
    }

    /**
     * Forwards device_id, the HandleShareType constant and msg_id in one request. The enum limits
     * the answer type to the constants HandleShareType defines, and no local device state changes
     * here.
     */
    public Observable<HandleUserDeviceShareResult> handleUserDeviceShare(int request_id, String device_id, HandleShareType type, String msg_id) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        HandleUserDeviceShareRequest request = new HandleUserDeviceShareRequest(request_id, device_id, type, msg_id);

        return new PlatformObservableWrapper<HandleUserDeviceShareResponse, HandleUserDeviceShareResult>(service.handleUserDeviceShare(request), request, true) {
        }.get();
    }

    /**
     * 获取分享列表
     *
     * @param request_id 会话id
     * @return
     */
    public Observable<ListDeviceSharerResult> listDeviceSharer(int request_id) {
        // Sends only the request ID. The server works out which sharer list to return, since no
        // device or user is named in the request.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        ListDeviceSharerRequest request = new ListDeviceSharerRequest(request_id);

        return new PlatformObservableWrapper<ListDeviceSharerResponse, ListDeviceSharerResult>(service.listDeviceSharer(request), request, true) {
        }.get();
    }

    /**
     * 存入用户设备分类信息排序
     *
     * @param request_id
     * @param category_order 分类id字符串拼接
     * @return
     */
    public Observable<SetDeviceCategoryOrderResult> setDeviceCategoryOrder(int request_id, String category_order) {
        // The method does no joining or checking of category_order. The caller must build the
        // whole concatenated string, and an empty string is sent as it is.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetDeviceCategoryOrderRequest request = new SetDeviceCategoryOrderRequest(request_id, category_order);

        return new PlatformObservableWrapper<SetDeviceCategoryOrderResponse, SetDeviceCategoryOrderResult>(service.setDeviceCategoryOrder(request), request, true) {
        }.get();
    }

    /**
     * 设置设备配置
     *
     * @param request_id
     * @param device_id
     * @param deviceConfig
     * @return
     */
    public Observable<SetDeviceConfigResult> setDeviceConfig(int request_id, String device_id, String deviceConfig) {
        // deviceConfig is a String passed through without parsing or checking. Unlike
        // setDeviceAlia, no local cache is updated on success.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetDeviceConfigRequest request = new SetDeviceConfigRequest(request_id, device_id, deviceConfig);

        return new PlatformObservableWrapper<SetDeviceConfigResponse, SetDeviceConfigResult>(service.setDeviceConfig(request), request, true) {
        }.get();
    }

    /**
     * Forwards type, guid and location exactly as given in a SetLocationRequest. Nothing local
     * changes on success.
     */
    public Observable<SetLocationResult> setLocation(int request_id, int type, String guid, String location) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetLocationRequest request = new SetLocationRequest(request_id, type, guid, location);

        return new PlatformObservableWrapper<SetLocationResponse, SetLocationResult>(service.setLocation(request), request, true) {
        }.get();
    }

    /**
     * 设置设备私有配置
     *
     * @param request_id
     * @param device_id
     * @param device_config
     * @return
     */
    public Observable<SetPrivateDeviceConfigResult> setPrivateDeviceConfig(int request_id, String device_id, String device_config) {
        // The private twin of setDeviceConfig. device_config is again an unparsed String, and the
        // result is not written to DeviceCache.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetPrivateDeviceConfigRequest request = new SetPrivateDeviceConfigRequest(request_id, device_id, device_config);

        return new PlatformObservableWrapper<SetPrivateDeviceConfigResponse, SetPrivateDeviceConfigResult>(service.setPrivateDeviceConfig(request), request, true) {
        }.get();
    }

    /**
     * 设置产品配置
     *
     * @param request_id
     * @param product_code     产品code
     * @param product_config   产品配置
     * @return
     */
    public Observable<SetProductConfigResult> setProductConfig(int request_id, String product_code, String product_config) {
        // Targets a product code instead of a device ID, so the setting is keyed by product rather
        // than by a single device. Both strings are sent unchanged.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetProductConfigRequest request = new SetProductConfigRequest(request_id, product_code, product_config);

        return new PlatformObservableWrapper<SetProductConfigResponse, SetProductConfigResult>(service.setProductConfig(request), request, true) {
        }.get();
    }

    /**
     * 设置设备挂起的级别
     *
     * @param requestId
     * @param deviceId 设备id
     * @param suspendLevel 挂起的级别
     * @return
     */
    public Observable<SetSuspendResult> setSuspend(int requestId, String deviceId, SuspendLevel suspendLevel) {
        // The suspend level comes as a SuspendLevel enum, so only that enum's constants can be
        // sent. Conversion to the wire value happens in SetSuspendRequest.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetSuspendRequest request = new SetSuspendRequest(requestId, deviceId, suspendLevel);

        return new PlatformObservableWrapper<SetSuspendResponse, SetSuspendResult>(
                service.setSuspend(request), request, true) {
        }.get();
    }

    /**
     * Asks for the sub-devices of the hub named by hubDevId. The returned list is not merged into
     * DeviceCache here.
     */
    public Observable<SubDeviceListResult> listSubDevice(int requestId, String hubDevId) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SubDeviceListRequest request = new SubDeviceListRequest(requestId, hubDevId);

        return new PlatformObservableWrapper<SubDeviceListResponse, SubDeviceListResult>(service.listSubDevice(request), request, true) {
        }.get();
    }

    /**
     * 添加设备
     *
     * @param request_id
     * @param device_id         设备id
     * @param like_name         设备别名
     * @param location          位置信息
     * @param core_code         视频参数码
     * @param subscription      单独增值业务类型
     * @return
     */
    public Observable<UserDeviceAddResult> addDevice(int request_id, String device_id, String like_name, String location, String core_code, SubscripType subscription) {
        // All six arguments are forwarded in their declared order, with subscription as a
        // SubscripType constant. Unlike delDevice, a successful add does not insert the device
        // into DeviceCache or DeviceDao here.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceAddRequest request = new UserDeviceAddRequest(request_id, device_id, like_name, location, core_code, subscription);

        return new PlatformObservableWrapper<UserDeviceAddResponse, UserDeviceAddResult>(service.addDevice(request), request, true) {
        }.get();
    }

    /**
     * 删除设备
     *
     * @param request_id
     * @param device_id  需要删除的设备id
     * @return
     */
    public Observable<UserDeviceDelResult> delDevice(int request_id, final String device_id) {
        // device_id is final so that the anonymous PlatformApiFunc0 below can capture it.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceDelRequest request = new UserDeviceDelRequest(request_id, device_id);

        // doOnResponseBackFunc0 is chained before get(), so the callback receives the raw
        // UserDeviceDelResponse rather than the converted result.
        return new PlatformObservableWrapper<UserDeviceDelResponse, UserDeviceDelResult>(service.delDevice(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceDelResponse userDeviceDelResponse) {
                // Local copies are removed only when a response exists and its code equals
                // ResultCode.RESULT_OK. With a null response or any other code, both the cache and
                // the database keep the device. The in-memory entry is removed before the stored
                // row.
                if (userDeviceDelResponse != null && userDeviceDelResponse.getCode() == ResultCode.RESULT_OK) {
                    DeviceCache.getInstance().removeDevice(device_id);
                    DeviceDao.getInstance().deleteDevice(device_id);
                }
            }
        }).get();
    }

    /**
     * 获取设备详细信息
     *
     * @param request_id 会话id
     * @param device_id 当前需要获取信息的设备id
     * @return
     */
    public Observable<UserDeviceDetailInfoResult> getDeviceDetailInfo(int request_id, String device_id) {
        // Fetches details for one device ID only. To query several devices, use deviceInfo, which
        // takes a list in one request.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceDetailInfoRequest request = new UserDeviceDetailInfoRequest(request_id, device_id);

        return new PlatformObservableWrapper<UserDeviceDetailInfoResponse, UserDeviceDetailInfoResult>(service.getDeviceDetailInfo(request), request, true) {
        }.get();
    }

    /**
     * 设置设备别名
     *
     * @param request_id
     * @param device_id  需要修改设备号的id
     * @param like_name  修改后的别名
     * @return
     */
    public Observable<UserDeviceEditResult> setDeviceAlia(int request_id, final String device_id, final String like_name) {
        // device_id and like_name are final so that the response callback below can capture them.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceEditRequest request = new UserDeviceEditRequest(request_id, device_id, like_name);

        return new PlatformObservableWrapper<UserDeviceEditResponse, UserDeviceEditResult>(service.setDeviceAlia(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceEditResponse>() {
            @Override
            public void doWithResponse(UserDeviceEditResponse userDeviceEditResponse) {
                // Only the in-memory DeviceCache alias changes on success. DeviceDao is not
                // touched here, so a stored record keeps whatever alias it already had.
                if (userDeviceEditResponse != null && userDeviceEditResponse.getCode() == ResultCode.RESULT_OK) {
                    DeviceCache.getInstance().updateDeviceAlias(device_id, like_name);
                }
            }
        }).get();
    }

    /**
     * 获取所有设备
     * @param request_id
     * @param page
     * @param page_size
     * @return
     */
    public Observable<UserDeviceListResult> listAllDevice(int request_id, int page, int page_size) {
        // page and page_size pass through unchanged. The listed devices are returned to the caller
        // and are not written into DeviceCache or DeviceDao by this method.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceListRequest request = new UserDeviceListRequest(request_id, page, page_size);

        return new PlatformObservableWrapper<UserDeviceListResponse, UserDeviceListResult>(service.listAllDevice(request), request, true) {
        }.get();
    }

    /**
     * Removes a shared device on the server only. Unlike delDevice, it does no DeviceCache or
     * DeviceDao cleanup.
     */
    public Observable<UserDeviceShareDelResult> delSharedDevice(int request_id, String device_id) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceShareDelRequest request = new UserDeviceShareDelRequest(request_id, device_id);

        return new PlatformObservableWrapper<UserDeviceShareDelResponse, UserDeviceShareDelResult>(service.delSharedDevice(request), request, true) {
        }.get();
    }

    /**
     * Each UserDeviceShareRequest.Share entry describes one share. All of them go out in a single
     * request, so the server receives the whole batch at once.
     */
    public Observable<UserDeviceShareResult> shareDevice2User(int request_id, List<UserDeviceShareRequest.Share> shares) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        UserDeviceShareRequest request = new UserDeviceShareRequest(request_id, shares);

        return new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(service.shareDevice2User(request), request, true) {
        }.get();
    }

    /**
     * Forwards the device list in a CheckUserDevPwdNilRequest, which is a different request type
     * from checkDevPwd even though the two names look alike.
     */
    public Observable<CheckUserDevPwdNilResult> checkDevInitPwd(int request_id, List<String> deviceIds) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        CheckUserDevPwdNilRequest request = new CheckUserDevPwdNilRequest(request_id, deviceIds);

        return new PlatformObservableWrapper<CheckUserDevPwdNilResponse, CheckUserDevPwdNilResult>(service.checkDevInitPwd(request), request, true) {
        }.get();
    }

    /**
     * Sends device_id and password as given in a SetUserDevPwdRequest. No checks are done on the
     * client side.
     */
    public Observable<SetUserDevPwdResult> setUserDevPwd(int request_id, String device_id, String password) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetUserDevPwdRequest request = new SetUserDevPwdRequest(request_id, device_id, password);

        return new PlatformObservableWrapper<SetUserDevPwdResponse, SetUserDevPwdResult>(service.setUserDevPwd(request), request, true) {
        }.get();
    }

    /**
     * Sends the candidate password for one device. The answer comes back in CheckUserDevPwdResult,
     * and nothing local is stored.
     */
    public Observable<CheckUserDevPwdResult> checkDevPwd(int request_id, String deviceId, String password) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        CheckUserDevPwdRequest request = new CheckUserDevPwdRequest(request_id, deviceId, password);

        return new PlatformObservableWrapper<CheckUserDevPwdResponse, CheckUserDevPwdResult>(service.checkDevPwd(request), request, true) {
        }.get();
    }

    public Observable<ResetUserDevPwdResult> resetUserDevPwd(int request_id, String deviceId, String newPwd, String danaPwd) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        // newPwd and danaPwd go to the request constructor in the same order as the method
        // parameters.
        ResetUserDevPwdRequest request = new ResetUserDevPwdRequest(request_id, deviceId, newPwd, danaPwd);

        return new PlatformObservableWrapper<ResetUserDevPwdResponse, ResetUserDevPwdResult>(service.resetUserDevPwd(request), request, true) {
        }.get();
    }

    public Observable<ModifyUserDevPwdResult> modifyUserDevPwd(int request_id, String deviceId, String newPwd, String oldPwd) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        // The parameter order here (newPwd, then oldPwd) is the reverse of the request constructor
        // (oldPwd, then newPwd). A caller must pass the new password first, and any change to
        // either signature must keep this mapping.
        ModifyUserDevPwdRequest request = new ModifyUserDevPwdRequest(request_id, deviceId, oldPwd, newPwd);

        return new PlatformObservableWrapper<ModifyUserDevPwdResponse, ModifyUserDevPwdResult>(service.modifyUserDevPwd(request), request, true) {
        }.get();
    }

    /**
     * Sends one device ID and returns the list of that device's local users as given by the
     * server.
     */
    public Observable<ListDevLocalUserResult> listDevLocalUser(int request_id, String deviceId) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        ListDevLocalUserRequest request = new ListDevLocalUserRequest(request_id, deviceId);

        return new PlatformObservableWrapper<ListDevLocalUserResponse, ListDevLocalUserResult>(service.listDevLocalUser(request), request, true) {
        }.get();
    }


    public Observable<UserDevShareWithPwdResult> userDevShareWithPwd(int request_id, String deviceId, String pwd, String userName, int action, List<SharePermission> permissions) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        // action is an int forwarded unchanged. The permissions here are entity.v5 SharePermission
        // objects, a different type from the DevSharePermission list used by setSharedPermission.
        UserDevShareWithPwdRequest request = new UserDevShareWithPwdRequest(request_id, deviceId, pwd, userName, action, permissions);

        return new PlatformObservableWrapper<UserDevShareWithPwdResponse, UserDevShareWithPwdResult>(service.userDevShareWithPwd(request), request, true) {
        }.get();
    }

    /**
     * 获取我给别人的设备的权限
     *
     * @param request_id
     * @param deviceIds
     * @return
     */
    public Observable<GetSharedPermissionResult> getSharedToOthersDevPermission(int request_id, List<String> deviceIds) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        // The value 1 selects this direction. getOtherSharedToMeDevPermission calls the same
        // getSharedPermission endpoint with 2, and the two methods differ only in that value.
        GetSharedPermissionRequest request = new GetSharedPermissionRequest(request_id, 1, deviceIds);

        return new PlatformObservableWrapper<GetSharedPermissionResponse, GetSharedPermissionResult>(service.getSharedPermission(request), request, true) {
        }.get();
    }


    /**
     * Same endpoint and request class as getSharedToOthersDevPermission, but the request carries 2
     * instead of 1.
     */
    public Observable<GetSharedPermissionResult> getOtherSharedToMeDevPermission(int request_id, List<String> deviceIds) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetSharedPermissionRequest request = new GetSharedPermissionRequest(request_id, 2, deviceIds);

        return new PlatformObservableWrapper<GetSharedPermissionResponse, GetSharedPermissionResult>(service.getSharedPermission(request), request, true) {
        }.get();
    }

    /**
     * 设置设备分享权限
     *
     * @param request_id
     * @param sharedUserId
     * @param sharedDevId
     * @param permissions
     * @return
     */
    public Observable<SetSharedPermissionResult> setSharedPermission(int request_id, final String sharedUserId, final String sharedDevId, final List<DevSharePermission> permissions) {
        // sharedUserId, sharedDevId and permissions are final because the doOnNext action below
        // captures them.
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        // The permission list is turned into a JSON string for the request, while the original
        // list object is kept for the cache update below.
        SetSharedPermissionRequest request = new SetSharedPermissionRequest(request_id, sharedUserId, sharedDevId, DevSharePermission.convertToJsonStr(permissions));

        // doOnNext is attached to the Observable that get() returns, so the action runs for each
        // emitted SetSharedPermissionResult after the wrapper's processing. delDevice and
        // setDeviceAlia hook the raw response instead. No result code is tested in this action.
        return new PlatformObservableWrapper<SetSharedPermissionResponse, SetSharedPermissionResult>(service.setSharedPermission(request), request, true) {
        }.get().doOnNext(new Action1<SetSharedPermissionResult>() {
            @Override
            public void call(SetSharedPermissionResult setSharedPermissionResult) {
                // The device is looked up only in DeviceCache. A device missing from the cache is
                // skipped rather than loaded.
                Device device = DeviceCache.getInstance().getDevice(sharedDevId);
                if (device != null) {
                    device.updateSharedToOtherPermission(sharedUserId, permissions);
                }
            }
        });
    }

    public Observable<GetDevClassPermissionResult> getDevClassPermission(int request_id, List<ProductType> productTypes) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        // Turns each ProductType into its getType() string, keeping order and any duplicates. An
        // empty list gives an empty classList, and a null productTypes list throws
        // NullPointerException in the loop before any request is built.
        List<String> classList = new ArrayList<>();
        for (ProductType p : productTypes) {
            classList.add(p.getType());
        }
        GetDevClassPermissionRequest request = new GetDevClassPermissionRequest(request_id, classList);

        return new PlatformObservableWrapper<GetDevClassPermissionResponse, GetDevClassPermissionResult>(service.getDevClassPermission(request), request, true) {
        }.get();
    }

    /**
     * Sends the device ID list in one GetDeviceSharedUserRequest. The users each device is shared
     * with come back together.
     */
    public Observable<GetDeviceSharedUserResult> getDeviceSharedUser(int request_id, List<String> deviceIdList) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetDeviceSharedUserRequest req = new GetDeviceSharedUserRequest(request_id, deviceIdList);
        return new PlatformObservableWrapper<GetDeviceSharedUserResponse, GetDeviceSharedUserResult>(service.getDeviceSharedUser(req), req, true) {
        }.get();
    }

    /**
     * Reads the sleep status for the listed devices in a single request. The result is not cached.
     */
    public Observable<GetSleepStatusResult> getSleepStatus(int request_id, List<String> deviceIdList) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        GetSleepStatusRequest request = new GetSleepStatusRequest(request_id, deviceIdList);
        return new PlatformObservableWrapper<GetSleepStatusResponse, GetSleepStatusResult>(service.getSleepStatus(request), request, true) {
        }.get();
    }

    /**
     * Each SetSleepStatusRequest.Body is built by the caller, and the whole list goes out in one
     * request.
     */
    public Observable<SetSleepStatusResult> setSleepStatus(int request_id, List<SetSleepStatusRequest.Body> onlineInfos) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        SetSleepStatusRequest request = new SetSleepStatusRequest(request_id, onlineInfos);
        return new PlatformObservableWrapper<SetSleepStatusReponse, SetSleepStatusResult>(service.setSleepStatus(request), request, true) {
        }.get();
    }

    public Observable<ReportDeviceWatchInfoResult> reportDeviceWatchInfo(int request_id, String deviceId, long watchTime) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        ReportDeviceWatchInfoRequest request = new ReportDeviceWatchInfoRequest(request_id, deviceId, watchTime);
        // This is the only method here that uses the generic BaseResponse as its response type,
        // with no endpoint-specific response class. The wrapper still maps it to
        // ReportDeviceWatchInfoResult.
        return new PlatformObservableWrapper<BaseResponse, ReportDeviceWatchInfoResult>(service.reportDeviceWatchInfo(request), request, true) {
        }.get();
    }

    /**
     * Sends one device ID and returns the watch records in ListDeviceWatchInfoResult. It is the
     * read side of reportDeviceWatchInfo.
     */
    public Observable<ListDeviceWatchInfoResult> listDeviceWatchInfo(int request_id, String deviceId) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        ListDeviceWatchInfoRequest request = new ListDeviceWatchInfoRequest(request_id, deviceId);
        return new PlatformObservableWrapper<ListDeviceWatchInfoResponse, ListDeviceWatchInfoResult>(service.listDeviceWatchInfo(request), request, true) {
        }.get();
    }

    public Observable<GetWatchUrlResult> getWatchUrl(int request_id,String deviceId) {
        DeviceInfoInterface service = new PlatformApiRetrofit<DeviceInfoInterface>(DeviceInfoInterface.class).getRxCallService();
        // The live data type is fixed to LiveDataType.RTMP's value, and no parameter lets a caller
        // ask for another type.
        GetWatchUrlRequest request = new GetWatchUrlRequest(request_id, deviceId, LiveDataType.RTMP.getValue());
        return new PlatformObservableWrapper<GetWatchUrlResponse, GetWatchUrlResult>(service.getWatchUrl(request), request, true) {
        }.get();
    }

}
