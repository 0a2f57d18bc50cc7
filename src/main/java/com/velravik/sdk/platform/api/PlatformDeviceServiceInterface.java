/*
 * Declares Retrofit calls for a user's devices: adding, deleting, renaming, sharing, listing
 * shares, removing shared devices, and setting and listing collected devices. Every method posts
 * its request object as the body to the single /apiv3/user path and returns an RxJava Observable
 * of the matching response type, so the body class alone tells the calls apart. Unlike the v5
 * interfaces, this path carries no client_id or token query.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.request.device.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;
import com.velravik.sdk.platform.response.device.UserDeleteSharedDevResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.response.device.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceShareResponse;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;
import com.velravik.sdk.platform.response.device.UserSetLikeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @hide retrofit2 平台接口 - 设备
 */
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("api.platform.example")
public interface PlatformDeviceServiceInterface {

    /**
     * 添加设备
     *
     * @param body 添加设备请求内容
     * @return Observable<UserDeviceAddResponse>
     */
    @POST("/apiv3/user")
    Observable<UserDeviceAddResponse> addDevice(@Body UserDeviceAddRequest body);

    /**
     * 删除设备
     *
     * @param body 删除设备请求内容
     * @return Observable<UserDeviceDelResponse>
     */
    @POST("/apiv3/user")
    Observable<UserDeviceDelResponse> deleteDevice(@Body UserDeviceDelRequest body);

    /**
     * 编辑设备别名
     *
     * @param body 编辑设备请求内容
     * @return Observable<UserDeviceEditResponse>
     */
    @POST("/apiv3/user")
    Observable<UserDeviceEditResponse> setDeviceAlias(@Body UserDeviceEditRequest body);

    /** 设备分享 **/
    @POST("/apiv3/user")
    Observable<UserDeviceShareResponse> shareDevice(@Body UserDeviceShareRequest body);

    /**
     * Fetches the share list through UserDevicesShareListRequest. Calling the method only builds
     * the Observable; the POST is made when it is subscribed.
     */
    @POST("/apiv3/user")
    Observable<UserDevicesShareListResponse> getDeviceShareToUserList(@Body UserDevicesShareListRequest body);

    /**
     * Removes a device shared by someone else. It is separate from deleteDevice, which takes a
     * UserDeviceDelRequest and returns a UserDeviceDelResponse.
     */
    @POST("/apiv3/user")
    Observable<UserDeleteSharedDevResponse> deleteOtherSharedDevice(@Body UserDeleteSharedDevRequest body);

    /**
     * Sets a device's collection state with UserSetLikeRequest. It pairs with
     * getDeviceCollectionList below, which reads the list back.
     */
    @POST("/apiv3/user")
    Observable<UserSetLikeResponse> setDeviceCollection(@Body UserSetLikeRequest body);

    /**
     * Reads the collection list. It has the same host, version tag and path as the write call
     * above, so both go to one endpoint.
     */
    @POST("/apiv3/user")
    Observable<UserGetLikeResponse> getDeviceCollectionList(@Body UserGetLikeRequest body);


}
