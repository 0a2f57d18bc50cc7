/*
 * Declares the Retrofit calls for account work: registration, login, logout, access-token refresh,
 * app did updates, user agreements, profile edits, password recovery, the account's active-device
 * records and locks, and messages between trusted and untrusted devices. Every method posts its
 * request object as the body to the one /v5/user path and returns an RxJava Observable, so the
 * body class alone selects the operation. The query string splits the calls in two: one group
 * carries the fixed token value 0.notoken and the rest leave token empty, and each method's
 * annotation fixes which form it uses. updateAppDid is the only call returning the shared
 * BaseResponse rather than its own response class.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserNameByQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.GetUserQrCodeRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserEditRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;
import com.velravik.sdk.platform.request.v5.userlogin.AppDidUpdateRequest;
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.userinfo.AcceptUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserNameByQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.GetUserQrCodeResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserAgreementCheckResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetSignResponse;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.CommonDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.userreg.GetUserAgreementResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * CMS v5 版本接口 账号相关
 *
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("api.platform.example")
public interface AccountServiceInterface {
    //v5

    /* ---------------- 账号注册、登录相关接口 ---------------- */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegCheckResponse> checkUserReg(@Body UserRegCheckRequest body);

    /**
     * register uses 0.notoken like checkUserReg above. The two share path, query and host and
     * differ only in their request and response classes.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserRegResponse> register(@Body UserRegRequest body);

    /**
     * login also uses 0.notoken, so its query differs from logout and refreshAccessToken below,
     * which leave token empty.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest body);

    /**
     * logout leaves token empty rather than using 0.notoken. client_id stays a literal %1s in the
     * annotation, and no method parameter supplies either value.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest body);

    /**
     * The token query is empty here, matching logout, whereas login, register and checkUserReg
     * above use 0.notoken.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<RefreshAccessTokenResponse> refreshAccessToken(@Body RefreshAccessTokenRequest body);
    /* ---------------- 账号注册、登录相关接口 ---------------- */


    /* ---------------- AppDid 相关 ---------------- */
    /**
     * 更新app did
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<BaseResponse> updateAppDid(@Body AppDidUpdateRequest body);
    /* ---------------- AppDid 相关 ---------------- */


    /* ---------------- 用户信息相关 ---------------- */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserAgreementCheckResponse> userAgreementCheck(@Body UserAgreementCheckRequest body);

    /**
     * Of the three agreement calls, only getUserAgreement uses 0.notoken; userAgreementCheck above
     * and acceptUserAgreement below leave token empty.
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<GetUserAgreementResponse> getUserAgreement(@Body GetUserAgreementRequest body);

    /**
     * acceptUserAgreement takes its request and response classes from the userinfo packages, while
     * getUserAgreement's types come from the reg and userreg packages.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<AcceptUserAgreementResponse> acceptUserAgreement(@Body AcceptUserAgreementRequest body);

    /**
     * getUserInfo takes UserInfoRequest, a different class from the UserInfosRequest used by
     * getUserInfos near the end of this interface. The names differ by one letter, so pick the
     * right one.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest body);

    /**
     * getUsernameByQrcode pairs with getQrcode below. Both leave token empty and post to the same
     * path, differing only in their body and response classes.
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetUserNameByQrCodeResponse> getUsernameByQrcode(@Body GetUserNameByQrCodeRequest body);

    /**
     * 获取用户二维码
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetUserQrCodeResponse> getQrcode(@Body GetUserQrCodeRequest body);

    /**
     * 修改签名
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest body);

    /**
     * 设置备注名
     */

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest body);

    /**
     * 用户设置头像
     */

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest body);

    /**
     * 修改密码
     */

    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest body);
    /* ---------------- 用户信息相关 ---------------- */

    /**
     * 校验验证码
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<VerifyUserNameResponse> checkVerifyCode(@Body VerifyUserNameRequest body);

    /**
     * 找回密码
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest body);
    /**
     * 找回密码校验
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest body);

    /* ---------------- 账号设备相关 ---------------- */
    /**
     * 删除活跃设备
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest body);

    /**
     * 修改活跃设备别名
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<EditDeviceRecordNameResponse> editDeviceRecordName(@Body EditDeviceRecordNameRequest body);

    /**
     * 获取用户所有活跃设备
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest body);

    /**
     * 获取锁定的设备
     */

    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetDeviceLockResponse> getDeviceLock(@Body GetDeviceLockRequest body);

    /**
     * 锁定、解锁设备
     */

    @POST("/v5/user?client_id=%1s&token=")
    Observable<SetDeviceLockResponse> setDeviceLock(@Body SetDeviceLockRequest body);

    /**
     * 获取用户个人信息
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserInfosResponse> getUserInfos(@Body UserInfosRequest body);

    /* ---------------- 信任设备接口 ---------------- */

    /**
     * 非信任设备发送信息给信任设备
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordResponse> sendMsgToCommonDevice(@Body CommonDeviceRecordRequest body);

    /**
     * 检验发送信息对应的验证码
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<CommonDeviceRecordCheckResponse> checkCommonDevice(@Body CommonDeviceRecordCheckRequest body);

}
