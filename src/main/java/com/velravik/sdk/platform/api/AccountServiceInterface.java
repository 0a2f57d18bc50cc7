/*
 * Retrofit service that declares the user-account calls as RxJava 1 Observables. It covers
 * registration and its checks, login and logout, password reset and change, verification-code
 * checks, updates to the photo, nickname and signature, and reading user info. Every method is a
 * POST to the same path with a typed request object as the body, so the server can tell the
 * operations apart only by what that body carries. With Retrofit's RxJava adapter, nothing is sent
 * until the returned Observable is subscribed, and each new subscription sends the request again.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.user.UserAuthRequest;
import com.velravik.sdk.platform.request.user.UserEditRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.user.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.user.UserInfoRequest;
import com.velravik.sdk.platform.request.user.UserLogoutRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckRequest;
import com.velravik.sdk.platform.request.user.UserRegCheckV2Request;
import com.velravik.sdk.platform.request.user.UserRegRequest;
import com.velravik.sdk.platform.request.user.UserRegV2Request;
import com.velravik.sdk.platform.request.user.UserSetLikeNameRequest;
import com.velravik.sdk.platform.request.user.UserSetPhotoRequest;
import com.velravik.sdk.platform.request.user.UserSetSignRequest;
import com.velravik.sdk.platform.request.user.VerifyUserNameRequest;
import com.velravik.sdk.platform.response.user.UserAuthResponse;
import com.velravik.sdk.platform.response.user.UserEditResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.user.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.user.UserInfoResponse;
import com.velravik.sdk.platform.response.user.UserLogoutResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckResponse;
import com.velravik.sdk.platform.response.user.UserRegCheckV2Response;
import com.velravik.sdk.platform.response.user.UserRegResponse;
import com.velravik.sdk.platform.response.user.UserRegV2Response;
import com.velravik.sdk.platform.response.user.UserSetLikeNameResponse;
import com.velravik.sdk.platform.response.user.UserSetPhotoResponse;
import com.velravik.sdk.platform.response.user.UserSetSignResponse;
import com.velravik.sdk.platform.response.user.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @功能：用户相关接口
 */
@Host("api-host.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface AccountServiceInterface {
    String path = "/apiv3/user";

    // region:注册 - register

    /**
     * 注册
     */
    @POST(path)
    Observable<UserRegResponse> register(@Body UserRegRequest userRegRequest);

    /**
     * 检查手机是否可被注册
     */
    @POST(path)
    Observable<UserRegCheckResponse> checkRegister(@Body UserRegCheckRequest userRegCheckRequest);
    // endregion:

    // region:登录 - login

    /**
     * 登录
     */
    @POST(path)
    Observable<UserAuthResponse> login(@Body UserAuthRequest userAuthRequest);

    /**
     * 登出
     */
    @POST(path)
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest userLogoutRequest);

    // endregion:

    // region:重置密码 - reset password

    /**
     * 注册获取验证码
     */
    @POST(path)
    Observable<UserRegV2Response> registerGetVerificationCode(@Body UserRegV2Request userRegV2Request);

    /**
     * 检查注册 v2
     */
    @POST(path)
    Observable<UserRegCheckV2Response> checkRegisterV2(@Body UserRegCheckV2Request userRegCheckV2Request);

    /**
     * 忘记密码
     */
    @POST(path)
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest userForgetPwdRequest);


    /**
     * 检查忘记密码身份
     */
    @POST(path)
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest userForgetPwdCheckRequest);

    /**
     * 修改密码
     */
    @POST(path)
    Observable<UserEditResponse> modifyPassword(@Body UserEditRequest userEditRequest);

    /**
     * 校验重置密码的验证码是否正确
     */
    @POST(path)
    Observable<VerifyUserNameResponse> checkVerificationCode(@Body VerifyUserNameRequest verificationCodeCheckRequest);
    // endregion:

    // region:用户信息操作 - user manipulate

    /**
     * 设置个人头像
     */
    @POST(path)
    Observable<UserSetPhotoResponse> setAccountPortrait(@Body UserSetPhotoRequest userSetPhotoRequest);

    /**
     * 设置帐号昵称
     */
    @POST(path)
    Observable<UserSetLikeNameResponse> setAccountAlias(@Body UserSetLikeNameRequest userSetLikeNameRequest);

    /**
     * 设置个性签名
     */
    @POST(path)
    Observable<UserSetSignResponse> setAccountSign(@Body UserSetSignRequest userSetSignRequest);

    /**
     * 获取用户信息
     */
    @POST(path)
    Observable<UserInfoResponse> getUserInfo(@Body UserInfoRequest userInfoRequest);


    // endregion:

}
