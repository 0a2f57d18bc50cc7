/*
 * Declares the Retrofit calls of the v5 device API. Each method sends its request object as the
 * POST body and converts the reply into the named response class. Every method uses the same path
 * and fixed query string, so nothing in the URL tells the calls apart; only the request class
 * serialized into the body and the response class read back differ. Calls return RxJava 1
 * Observables, so the Retrofit instance creating this interface needs an RxJava 1 call adapter and
 * a converter for these classes. Some names are overloaded with a V4 and a v5 request type, and
 * the interface keeps no state.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;
import com.velravik.sdk.platform.request.device.GetDeviceAreaRequest;
import com.velravik.sdk.platform.request.device.GetProductConfigRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceDetailInfoRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;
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
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceFeatureResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdNilResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.CheckUserDevPwdResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceCheckIsAddResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceInfoResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDevClassPermissionResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceAreaResponse;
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
import com.velravik.sdk.platform.response.v5.deviceinfo.GetProductConfigResponse;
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
import com.velravik.sdk.platform.response.v5.deviceinfo.SetDeviceAreaResponse;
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 获取设备信息接口
 */

@ApiVersion(value = ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface DeviceInfoInterface {

	/**
	 * Every declaration below follows this pattern. The path starts with a slash, so Retrofit
	 * resolves it from the root of the base URL and drops any path the base URL carries. The query
	 * text, including the %1s sequence, is fixed text that no parameter here fills. Retrofit
	 * rejects a null request with IllegalArgumentException, since a body parameter can't be null.
	 * The Observable is cold: nothing is sent until subscription, each subscription sends a new
	 * request, and a non-2xx reply reaches onError as an HttpException instead of being converted.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceInfoResponse> deviceInfo(@Body DeviceInfoRequest request);

	/**
	 * 获取设备信息（V4）
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceBaseInfoResponseV4> getDeviceBaseInfo(@Body DeviceBaseInfoRequestV4 request);

	/**
	 * Overloads the getDeviceDetailInfo that takes UserDeviceDetailInfoRequest. Java picks between
	 * them at compile time from the argument's declared type, so a DeviceDetailInfoRequestV4 lands
	 * here and its reply is read as DeviceDetailInfoResponseV4.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceDetailInfoResponseV4> getDeviceDetailInfo(@Body DeviceDetailInfoRequestV4 request);

	/**
	 * Overloaded with the getDeviceFeature that takes GetDeviceFeatureRequest. The V4 request is
	 * read back as DeviceFeatureResponseV4 and the v5 one as GetDeviceFeatureResponse, both from
	 * the same URL.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceFeatureResponseV4> getDeviceFeature(@Body DeviceFeatureRequestV4 request);

	/**
	 * Takes a V4 request type yet posts to the same /v5/device path as the v5 calls, so a V4 call
	 * differs from the rest only in its body and in the reply class it is read into.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceAddedOnlineResponseV4> getDeviceAddedOnline(@Body DeviceAddedOnlineRequestV4 request);

	/**
	 * One of two checkDeviceRom overloads: a DeviceRomCheckRequestV4 argument comes back as
	 * DeviceRomCheckResponseV4, and a DeviceRomCheckRequest argument as DeviceRomCheckResponse.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceRomCheckResponseV4> checkDeviceRom(@Body DeviceRomCheckRequestV4 request);

	/**
	 * Its UserDeviceListRequest and UserDeviceListResponse are the v5 deviceinfo classes. These
	 * are distinct from the same-named request.device and response.device classes that
	 * DeviceServiceInterface.getDeviceList uses, so check the import before reusing an object
	 * across the two interfaces.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceListResponse> listAllDevice(@Body UserDeviceListRequest request);

	/**
	 * The second getDeviceDetailInfo binds the v5 UserDeviceDetailInfoRequest to
	 * UserDeviceDetailInfoResponse, unlike the V4 overload declared earlier.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceDetailInfoResponse> getDeviceDetailInfo(@Body UserDeviceDetailInfoRequest request);

	/**
	 * Shares its name with DeviceServiceInterface.addDevice, but is bound to the v5 deviceinfo
	 * request and response classes instead of the request.device and response.device ones.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest request);

	/**
	 * delDevice, delDeviceShare and the later delSharedDevice each take their own request class.
	 * Since the URL is identical for all three, choosing the method only chooses which body type
	 * is serialized and which reply class is parsed.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceDelResponse> delDevice(@Body UserDeviceDelRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<DelDeviceSharerResponse> delDeviceShare(@Body DelDeviceSharerRequest request);

	/**
	 * The method name and the class names don't match here: setDeviceAlia sends a
	 * UserDeviceEditRequest and reads a UserDeviceEditResponse, so search by the class names when
	 * tracing this call.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceEditResponse> setDeviceAlia(@Body UserDeviceEditRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceShareResponse> shareDevice2User(@Body UserDeviceShareRequest request);

	/**
	 * Bound to GetUnHandledSharesRequest and GetUnHandledSharesResponse; callers must use the
	 * method name exactly as declared, since it differs from the class names.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetUnHandledSharesResponse> getUnUnhandledShares(@Body GetUnHandledSharesRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<HandleUserDeviceShareResponse> handleUserDeviceShare(@Body HandleUserDeviceShareRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDeviceShareDelResponse> delSharedDevice(@Body UserDeviceShareDelRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<UserDevShareWithPwdResponse> userDevShareWithPwd(@Body UserDevShareWithPwdRequest request);

	/**
	 * The get and set calls for shared permission use separate request and response classes.
	 * Nothing here links them, so any order between reading and writing is left to the caller.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetSharedPermissionResponse> getSharedPermission(@Body GetSharedPermissionRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetSharedPermissionResponse> setSharedPermission(@Body SetSharedPermissionRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceSharedUserResponse> getDeviceSharedUser(@Body GetDeviceSharedUserRequest request);

	/**
	 * Sends the v5 SubDeviceListRequest and reads the v5 SubDeviceListResponse.
	 * DeviceServiceInterface.getSubDeviceList instead takes GetSubDeviceListRequest and returns
	 * the response.device SubDeviceListResponse, which is a different class from the one returned
	 * here.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<SubDeviceListResponse> listSubDevice(@Body SubDeviceListRequest request);

	/**
	 * The $ in checkIsAdd$Online is a legal Java identifier character. Retrofit builds the request
	 * from the annotations and parameter types, not from the method name.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceCheckIsAddResponse> checkIsAdd$Online(@Body DeviceCheckIsAddRequest request);

	/**
	 * Overload of the V4 checkDeviceRom above; the argument's declared type decides which reply
	 * class is parsed.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<DeviceRomCheckResponse> checkDeviceRom(@Body DeviceRomCheckRequest request );

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceReportDataResponse> getDeviceReportData(@Body GetDeviceReportDataRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceFeatureResponse> getDeviceFeature(@Body GetDeviceFeatureRequest request);

	/**
	 * Like every call in this interface, it holds no cached result, so each subscription fetches
	 * fresh data from the server.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInfoRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceWifiPassResponse> getDeviceWifiPass(@Body GetDeviceWifiPassRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetWatchUrlResponse> getWatchUrl(@Body GetWatchUrlRequest request);

	/**
	 * The password calls (reset, check, set, modify, and checkDevInitPwd further down) each have
	 * their own request and response pair. No two of them share a type, and all of them go to the
	 * same URL.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<ResetUserDevPwdResponse> resetUserDevPwd(@Body ResetUserDevPwdRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<CheckUserDevPwdResponse> checkDevPwd(@Body CheckUserDevPwdRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetUserDevPwdResponse> setUserDevPwd(@Body SetUserDevPwdRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<ModifyUserDevPwdResponse> modifyUserDevPwd(@Body ModifyUserDevPwdRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<ListDevLocalUserResponse> listDevLocalUser(@Body ListDevLocalUserRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<ListDeviceSharerResponse> listDeviceSharer(@Body ListDeviceSharerRequest request);

	/**
	 * checkDevInitPwd sends CheckUserDevPwdNilRequest and reads CheckUserDevPwdNilResponse, not
	 * the CheckUserDevPwdRequest pair used by checkDevPwd; nothing but these types separates the
	 * two calls.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<CheckUserDevPwdNilResponse> checkDevInitPwd(@Body CheckUserDevPwdNilRequest request);

	/**
	 * The request class comes from request.device, while the reply is the v5 deviceinfo
	 * GetDeviceAreaResponse; setDeviceArea below mixes packages the same way.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceAreaResponse> getDeviceArea(@Body GetDeviceAreaRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetDeviceAreaResponse> setDeviceArea(@Body SetDeviceAreaRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetLocationResponse> setLocation(@Body SetLocationRequest request);

	/**
	 * Declared with the same path, the same GetAssuranceServiceRequest and the same
	 * GetAssuranceServiceResponse in DeviceServiceInterface, so the two declarations match in
	 * everything Retrofit reads.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetAssuranceServiceResponse> getAssuranceService(@Body GetAssuranceServiceRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceBatteryStatusResponse> getDeviceBatteryStatus(@Body GetDeviceBatteryStatusRequest request);

	/**
	 * GetProductConfigRequest comes from request.device, whereas setProductConfig's request and
	 * both replies come from the v5 deviceinfo packages.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetProductConfigResponse> getProductConfig(@Body GetProductConfigRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetProductConfigResponse> setProductConfig(@Body SetProductConfigRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceCmdResponse> getDeviceCmd(@Body GetDeviceCmdRequest request);

	/**
	 * The device config set and get calls use separate classes, and no state is kept between them,
	 * so reading after a write always goes back to the server.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetDeviceConfigResponse> setDeviceConfig(@Body SetDeviceConfigRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceConfigResponse> getDeviceConfig(@Body GetDeviceConfigRequest request);

	/**
	 * The private config calls form their own get and set pair, apart from getDeviceConfig and
	 * setDeviceConfig; with a shared URL, only the request class sent tells the two apart.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetPrivateDeviceConfigResponse> getPrivateDeviceConfig(@Body GetPrivateDeviceConfigRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetPrivateDeviceConfigResponse> setPrivateDeviceConfig(@Body SetPrivateDeviceConfigRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDevClassPermissionResponse> getDevClassPermission(@Body GetDevClassPermissionRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<ListDeviceWatchInfoResponse> listDeviceWatchInfo(@Body ListDeviceWatchInfoRequest request);

	/**
	 * The only call here whose reply is typed as BaseResponse instead of a dedicated response
	 * class, so callers see only the members BaseResponse declares.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<BaseResponse> reportDeviceWatchInfo(@Body ReportDeviceWatchInfoRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);

	/**
	 * Sleep status uses its own set and get pair. The set reply class is imported under the name
	 * SetSleepStatusReponse, so references to it must match that spelling.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetSleepStatusReponse> setSleepStatus(@Body SetSleepStatusRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetSleepStatusResponse> getSleepStatus(@Body GetSleepStatusRequest request);

	/**
	 * The hourly and daily archive reads take separate request classes; each subscription issues
	 * its own POST, so fetching both costs two requests.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDataArchiveHourResponse> getDataArchiveHour(@Body GetDataArchiveHourRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDataArchiveDayResponse> getDataArchiveDay(@Body GetDataArchiveDayRequest request);

	@POST("/v5/device?client_id=%1s&token=")
	Observable<SetDeviceCategoryOrderResponse> setDeviceCategoryOrder(@Body SetDeviceCategoryOrderRequest request);

	/**
	 * The category order get has no cached value to return, so it always reflects whatever the
	 * server holds when the subscription runs.
	 */
	@POST("/v5/device?client_id=%1s&token=")
	Observable<GetDeviceCategoryOrderResponse> getDeviceCategoryOrder(@Body GetDeviceCategoryOrderRequest request);

}
