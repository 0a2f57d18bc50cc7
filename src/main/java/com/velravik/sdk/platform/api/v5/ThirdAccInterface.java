/*
 * Declares Retrofit POST endpoints for linking external login accounts to a user. These cover
 * binding and unbinding, checking and verifying an email or phone number, and obtaining an access
 * token. They also cover registration and login during device reset, device records, and changing
 * the bound account through a check code and password verification. Every method serializes one
 * request object as the body and returns an rx Observable of its typed reply, which Retrofit's
 * RxJava 1 adapter sends on subscription. Ten methods post to the oauth path, six to the user
 * path, and accComplaint to the client path. The interface keeps no state, so it enforces no order
 * between calls.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Four methods carry a fixed token literal in their path: getDevloperAcc, produceAccestoken, login
 * and accComplaint. The other thirteen end the query at token=, so moving a method between the two
 * groups changes the query it sends. login alone uses types from the userlogin package rather than
 * thirdlogin. The client_id value in each path is a %1s format specifier, not a Retrofit {name}
 * placeholder, so no parameter of these methods supplies it. Retrofit fails a call whose request
 * argument is null with an IllegalArgumentException, so every call needs a built request object.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "cms.platform.example")
public interface ThirdAccInterface {
    /**
     * 第三方登录绑定
     *
     * @param request 第三方绑定请求
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<BindThirdAccountResponse> bindThirdAccount(@Body BindThirdAccountRequest request);

    /**
     * 检验用户是否已经绑定第三方
     *
     * @param request 用户是否有三方账号提交的request
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<UserHasThirdAccountResponse> userHasThirdAcc(@Body UserHasThirdAccountRequest request);

    /**
     * 获取开发者账号
     *
     * @param request 获取开发者账号的request
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=0.notoken")
    Observable<GetDeveloperAccResponse> getDevloperAcc(@Body GetDeveloperAccRequest request);

    /**
     * 检查邮箱或手机号是否可用
     *
     * @param request 检验邮箱或手机号是否可用
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<EmailOrPhoneCheckResponse> checkEmailorPhone(@Body EmailOrPhoneCheckRequest request);

    /**
     * 绑定邮箱或手机号
     *
     * @param request 绑定邮箱或手机号的request
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<BindEmailOrPhoneResponse> bindEmailorPhone(@Body BindEmailOrPhoneRequest request);

    /**
     * 请求第三方登录sdk授权
     *
     * @param request 请求第三方登录sdk授权的request
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=0.notoken")
    Observable<ProduceAccessTokenResponse> produceAccestoken(@Body ProduceAccessTokenRequest request);

    /**
     * 第三方登录该邮箱或手机号
     *
     * @param request 第三方登录该邮箱或手机号的req
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<ConnectEmailOrPhoneResponse> connectEmailorPhone(@Body ConnectEmailOrPhoneRequest request);

    /**
     * 设备重置时第三方注册
     *
     * @param request
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<PlugConnectEmailOrPhoneResponse> connectPlugEmialOrPhone(@Body PlugConnectEmailOrPhoneRequest request);

    /**
     * 设备重置时检验第三方账号密码
     *
     * @param request
     * @return
     */
    @POST("/v5/user?client_id=%1s&token=0.notoken")
    Observable<UserLoginResponse> login(@Body UserLoginRequest request);

    /**
     * 验证邮箱或手机号验证码
     *
     * @param request 验证邮箱或手机号验证码的req
     * @return 验证邮箱或手机号验证码的resp
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<EmailOrPhoneVerifyResponse> verifyEmailorPhone(@Body EmailOrPhoneVerifyRequest request);

    /**
     * 获取设备记录
     *
     * @param request
     * @return
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<GetAllDeviceRecordResponse> getAllDeviceRecord(@Body GetAllDeviceRecordRequest request);

    /**
     * 删除设备记录
     *
     * @param request
     * @return
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<DeleteDeviceRecordResponse> deleteDeviceRecord(@Body DeleteDeviceRecordRequest request);

    /**
     * 获取更改绑定账号验证码接口
     *
     * @param request
     * @return
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserChangeBindAccResponse> getChangeBindAccCheckCode(@Body UserChangeBindAccRequest request);

    /**
     * 验证更改第三方绑定账号验证码接口
     *
     * @param request
     * @return
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<UserChangeBindAccCheckResponse> verifyChangeBindAccCheckCode(@Body UserChangeBindAccCheckRequest request);

    /**
     * 解绑第三方账号
     *
     * @param request
     * @return
     */
    @POST("/v5/oauth?client_id=%1s&token=")
    Observable<UnbindThirdAccountResponse> unbindThirdAccount(@Body UnbindThirdAccountRequest request);

    /**
     * 小程序账号投诉
     * @param dealWithParam
     * @return
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<AccountComplaintResponse> accComplaint(@Body AccountComplaintRequest dealWithParam);


    /**
     * 更改绑定账号 验证密码接口
     * @param request
     * @return
     */
    @POST("/v5/user?client_id=%1s&token=")
    Observable<VerifyUserPassResponse> verifyUserPass(@Body VerifyUserPassRequset request);
}
