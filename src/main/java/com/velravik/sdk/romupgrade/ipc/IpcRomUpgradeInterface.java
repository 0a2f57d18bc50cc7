/*
 * Declares the Retrofit POST endpoints for rom check, download and update, each sending its
 * request object as the body and returning an Rx Observable of the matching response. Download and
 * update post to the same path and differ only in request type.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("video-cms.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface IpcRomUpgradeInterface {

    // rom 更新检测
    @POST("/v4/user/device")
    Observable<IpcRomCheckResponse> ipcCheckRom(@Body IpcRomCheckRequest romCheckRequest);

    // rom 下载
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IpcRomDownloadResponse> ipcDownloadRom(@Body IpcRomDownloadRequest ipcRomDownloadRequest);

    // rom 在线升级
    @POST("/v5/iot_user_device?client_id=%1s&token=")
    Observable<IpcRomUpdateResponse> ipcUpdateRom(@Body IpcRomUpdateRequest ipcRomUpdateReq);

}
