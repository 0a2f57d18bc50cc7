/*
 * Exposes account operations as RxJava Observables, among them login, logout, registration,
 * verification codes, password reset and change, and profile edits. Each method builds a fresh
 * Retrofit-backed AccountServiceInterface, packs its arguments into a request object and calls the
 * matching endpoint. It then wraps the response Observable in a PlatformObservableWrapper, whose
 * get gives the typed result stream. A few methods attach a response callback that changes shared
 * local state: the user cache, the device cache and the push service. The class is a lazily
 * created singleton reached through getService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.AccountServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.AppType;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.user.Location;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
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
import com.velravik.sdk.platform.result.user.CheckForgetPasswordResult;
import com.velravik.sdk.platform.result.user.CheckRegistResult;
import com.velravik.sdk.platform.result.user.CheckRegistV2Result;
import com.velravik.sdk.platform.result.user.CheckVerificationCodeResult;
import com.velravik.sdk.platform.result.user.ForgetPasswordResult;
import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.velravik.sdk.platform.result.user.LoginResult;
import com.velravik.sdk.platform.result.user.LogoutResult;
import com.velravik.sdk.platform.result.user.ModifyPasswordResult;
import com.velravik.sdk.platform.result.user.RegistGetVerificationCodeResult;
import com.velravik.sdk.platform.result.user.RegistResult;
import com.velravik.sdk.platform.result.user.SetAccountAliasResult;
import com.velravik.sdk.platform.result.user.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.user.SetAccountSignResult;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;

import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

/**
 * Velravik SDK 平台层账号功能接口
 */

public class AccountService extends ModuleService {
    private static final String TAG = "AccountService";
    /**
     * Single shared instance, created on the first getService call and not replaced afterwards.
     */
    private static AccountService mAccountService;

    /**
     * Private, so instances come only from getService.
     */
    private AccountService() {
    }

    /**
     * Returns the shared instance, creating it on first use. The outer null check skips the lock
     * once the instance exists. The inner check, made while holding the class lock, stops two
     * threads that both saw null from each constructing one.
     */
    public static AccountService getService() {
        if (mAccountService == null) {
            synchronized (AccountService.class) {
                if (mAccountService == null) {
                    mAccountService = new AccountService();
                }
            }
        }

        return mAccountService;
    }

    /**
     * 登录接口
     *
     * @param username 用户名
     * @param password 密码
     * @param appType  应用类型
     * @param pushId   推送 id
     * @param appDid   手机设备唯一识别 id
     * @param location 位置信息
     * @return Observable 对象
     */
    public Observable<LoginResult> login(
            int requestId,
            final String username,
            final String password,
            AppType appType,
            final String pushId,
            final String appDid,
            final Location location
    ) {
        // A new service proxy is built on every call, so no service object is held between calls;
        // every method below repeats this step.
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        Locale locale = Locale.getDefault();
        // Language and country are joined with an underscore, e.g. language zh and country CN give
        // zh_CN. A locale with no country leaves a trailing underscore, such as en_.
        String app_lang = locale.getLanguage() + "_" + locale.getCountry();
        UserAuthRequest req = new UserAuthRequest(requestId, username, password, pushId, appDid, appType, app_lang, location);
        Observable<UserAuthResponse> observable = service.login(req);
        // The empty braces make an anonymous subclass, which keeps the two type arguments readable
        // at runtime through its generic superclass; every wrapper in this class is built the same
        // way.
        PlatformObservableWrapper<UserAuthResponse, LoginResult> wraper = new PlatformObservableWrapper<UserAuthResponse, LoginResult>(observable, req, true) {
        }.doOnResponseBackFunc0(
                new PlatformApiFunc0<UserAuthResponse>() {
                    @Override
                    public void doWithResponse(UserAuthResponse countryCodeResponse) {
                        final UserAuthResponse.Body body = countryCodeResponse.body;
                        // Push setup runs only when the server code is RESULT_OK and a body came
                        // back; a rejected login, or one with no body, leaves the push service
                        // untouched.
                        if (countryCodeResponse.getCode() == ResultCode.RESULT_OK && body != null) {
                            String user_id = countryCodeResponse.body.user_id;
                            DanaPermission mDanaPermission = DanaPermission.getInstance();
                            // Registers this terminal for push using the app type and API type
                            // held by the DanaPermission singleton, then starts the push service
                            // with the SDK context.
                            DanaPush.registerTerminal(mDanaPermission.getAppType(),mDanaPermission.getApiType());
                            DanaPushService.startService(Velravik.get().getBuilder().getContext());
                        }
                    }
                });
        // Callers subscribe to this Observable to send the login and receive the LoginResult.
        return wraper.get();
    }

    /**
     * 用户注销
     *
     * @return 注销结果
     */
    public Observable<LogoutResult> logout(int requestId) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        // Logout carries only the request id; no user name or token is passed in here.
        UserLogoutRequest req = new UserLogoutRequest(requestId);
        Observable<UserLogoutResponse> observable = service.logout(req);
        PlatformObservableWrapper<UserLogoutResponse, LogoutResult> wraper = new PlatformObservableWrapper<UserLogoutResponse, LogoutResult>(observable, req, true) {
        }.doOnResponseBackFunc0(
                new PlatformApiFunc0<UserLogoutResponse>() {
                    @Override
                    public void doWithResponse(UserLogoutResponse baseResponse) {
                        // This callback does not check the result code, so the inherited cache,
                        // the device cache and the push service are cleared for any response the
                        // server returns.
                        mCache.release();
                        DeviceCache.getInstance().release();
                        DanaPushService.stopService(Velravik.get().getBuilder().getContext());
                    }

                }
        );

        // doOnError is attached to the wrapped Observable, so it sees errors raised inside the
        // wrapper as well as failed requests. The error still reaches the subscriber once the
        // clean-up has run.
        Observable<LogoutResult> resultObservable = wraper.get().doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {//请求失败时同样清理本地账号状态
                mCache.release();
                DeviceCache.getInstance().release();
                DanaPushService.stopService(Velravik.get().getBuilder().getContext());
            }
        });
        return resultObservable;
    }

    /**
     * 账号注册
     *
     * @param userName         用户名
     * @param password         密码
     * @param userType         注册类型
     * @param manufacturerCode 厂商 code
     * @return 注册结果
     */
    public Observable<RegistResult> regist(
            int requestId,
            String userName,
            final String password,
            UserType userType,
            final String manufacturerCode,
            final String phoneCode) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        UserRegRequest req = new UserRegRequest(requestId, userName, password, userType, manufacturerCode, phoneCode);
        Observable<UserRegResponse> observable = service.register(req);
        // No response callback is attached here: registration changes no local cache, and the
        // wrapper alone turns the response into a RegistResult.
        PlatformObservableWrapper<UserRegResponse, RegistResult> wraper = new PlatformObservableWrapper<UserRegResponse, RegistResult>(observable, req, true) {
        };
        return wraper.get();
    }

    public Observable<RegistGetVerificationCodeResult> registGetVerificationCode(
            int requestId,
            final String userName,
            final UserType userType,
            final String manufacturerCode,
            final String phoneCode
    ) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        // The request constructor takes phoneCode first, then userName, userType and
        // manufacturerCode, an order unlike this method's parameters; keep them matched when
        // editing.
        UserRegV2Request req = new UserRegV2Request(requestId, phoneCode, userName, userType,manufacturerCode);
        Observable<UserRegV2Response> observable = service.registerGetVerificationCode(req);
        PlatformObservableWrapper<UserRegV2Response, RegistGetVerificationCodeResult> wraper = new PlatformObservableWrapper<UserRegV2Response, RegistGetVerificationCodeResult>(observable, req, true) {
        };
        return wraper.get();
    }

    /**
     * @param userName   用户名
     * @param activeCode 注册验证码
     * @return 验证注册码是否有效
     */
    public Observable<CheckRegistResult> checkRegist(int requestId, String userName, final String activeCode, final String phoneCode) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        // The activation code travels with the user name and phone code; no local state changes on
        // the reply.
        UserRegCheckRequest req = new UserRegCheckRequest(requestId, userName, activeCode, phoneCode);
        Observable<UserRegCheckResponse> observable = service.checkRegister(req);
        PlatformObservableWrapper<UserRegCheckResponse, CheckRegistResult> wraper = new PlatformObservableWrapper<UserRegCheckResponse, CheckRegistResult>(observable, req, true) {
        };
        return wraper.get();
    }

    public Observable<CheckRegistV2Result> checkRegistV2(
            int requestId,
            String userName,
            String passWord,
            String verificationCode,
            String phoneCode) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        // Here too phoneCode comes first in the request constructor, followed by user name,
        // password and verification code.
        UserRegCheckV2Request req = new UserRegCheckV2Request(requestId, phoneCode, userName, passWord, verificationCode);
        Observable<UserRegCheckV2Response> observable = service.checkRegisterV2(req);
        PlatformObservableWrapper<UserRegCheckV2Response, CheckRegistV2Result> wraper = new PlatformObservableWrapper<UserRegCheckV2Response, CheckRegistV2Result>(observable, req, true) {
        };
        return wraper.get();
    }

    /**
     * @param userName         用户名
     * @param verifyType       验证方式
     * @param verificationCode 验证码
     */
    public Observable<CheckVerificationCodeResult> checkVerificationCode(int requestId, String userName,String phoneCode, VerifyType verifyType, String verificationCode) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        // verifyType is turned into its raw value with getType, so a null verifyType throws
        // NullPointerException here, before any request is built or sent.
        VerifyUserNameRequest req = new VerifyUserNameRequest(requestId, phoneCode, userName, verificationCode, verifyType.getType());
        Observable<VerifyUserNameResponse> observable = service.checkVerificationCode(req);
        PlatformObservableWrapper<VerifyUserNameResponse, CheckVerificationCodeResult> wraper = new PlatformObservableWrapper<VerifyUserNameResponse, CheckVerificationCodeResult>(observable, req, true) {
        };
        return wraper.get();
    }

    /**
     * @param userName 用户名
     */
    public Observable<ForgetPasswordResult> forgetPassword(int requestId, String userName, String phoneCode) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        // Only the user name and phone code go in this request; the check code and the new
        // password are sent separately by checkForgetPassword.
        UserForgetPwdRequest req = new UserForgetPwdRequest(requestId, userName, phoneCode);
        Observable<UserForgetPwdResponse> observable = service.forgetPassword(req);
        PlatformObservableWrapper<UserForgetPwdResponse, ForgetPasswordResult> wraper = new PlatformObservableWrapper<UserForgetPwdResponse, ForgetPasswordResult>(observable, req, true) {
        };
        return wraper.get();
    }

    /**
     * 验证是否具有重设密码的权限
     * 有权限后进行重设密码
     *
     * @param userName  用户名
     * @param newPass   新密码
     * @param checkCode 验证码
     */
    public Observable<CheckForgetPasswordResult> checkForgetPassword(int requestId,
                                                                     String userName,
                                                                     String newPass,
                                                                     String checkCode,
                                                                     String phoneCode
    ) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        // The request takes checkCode before newPass, the reverse of this method's parameter
        // order.
        UserForgetPwdCheckRequest req = new UserForgetPwdCheckRequest(requestId, userName, checkCode, newPass, phoneCode);
        Observable<UserForgetPwdCheckResponse> observable = service.checkForgetPassword(req);
        PlatformObservableWrapper<UserForgetPwdCheckResponse, CheckForgetPasswordResult> wraper = new PlatformObservableWrapper<UserForgetPwdCheckResponse, CheckForgetPasswordResult>(observable, req, true) {
        };
        return wraper.get();
    }

    /**
     * 修改密码
     *
     * @param newPass 新密码
     */
    public Observable<ModifyPasswordResult> modifyPassword(int requestId, final String newPass) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        UserEditRequest req = new UserEditRequest(requestId, newPass);
        Observable<UserEditResponse> observable = service.modifyPassword(req);
        PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult> wraper = new PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult>(observable, req, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserEditResponse>() {
            @Override
            public void doWithResponse(UserEditResponse userEditResponse) {
                // The cached password is replaced only on RESULT_OK, so a rejected change leaves
                // the stored password as it was.
                if (userEditResponse.getCode() == ResultCode.RESULT_OK) {
                    User user = UserCache.getCache().getUser();
                    user.setPassword(newPass);
                    UserCache.getCache().updateUser(user);
                }
            }
        });
        return wraper.get();
    }


    /**
     * 设置账号的昵称
     *
     * @param newName 新昵称
     */
    public Observable<SetAccountAliasResult> setAccountAlias(int requestId, final String newName) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        UserSetLikeNameRequest req = new UserSetLikeNameRequest(requestId, newName);
        Observable<UserSetLikeNameResponse> observable = service.setAccountAlias(req);
        PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult> wraper = new PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult>(observable, req, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserSetLikeNameResponse>() {
            @Override
            public void doWithResponse(UserSetLikeNameResponse userSetLikeNameResponse) {
                // On RESULT_OK the alias is saved to the user cache first. The device cache is
                // then updated with the account name and the new alias, both read back from that
                // same user object.
                if (userSetLikeNameResponse.getCode() == ResultCode.RESULT_OK) {
                    User user = UserCache.getCache().getUser();
                    user.setAlias(newName);
                    UserCache.getCache().updateUser(user);
                    DeviceCache.getInstance().updateDeviceAccountAlias(user.getAccountName(), user.getAlias());
                }
            }
        });
        return wraper.get();
    }

    /**
     * 设置账号的签名
     *
     * @param newSign 新签名
     */
    public Observable<SetAccountSignResult> setAccountSign(int requestId, String newSign) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        UserSetSignRequest req = new UserSetSignRequest(requestId, newSign);
        Observable<UserSetSignResponse> observable = service.setAccountSign(req);
        // Unlike setAccountAlias, no callback is attached, so the new signature is not written to
        // the user cache here.
        PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult> wraper = new PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult>(observable, req, true) {
        };
        return wraper.get();
    }

    /**
     * 更改账号的头像
     *
     * @param photoBase64 头像图片的 base64 数据
     */
    public Observable<SetAccountPortraitResult> setAccountPortrait(int requestId, String photoBase64) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        UserSetPhotoRequest req = new UserSetPhotoRequest(requestId, photoBase64);
        Observable<UserSetPhotoResponse> observable = service.setAccountPortrait(req);
        // The base64 image data is carried in the request, and no cache is changed when the
        // response arrives.
        PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult> wraper = new PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult>(observable, req, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserSetPhotoResponse>() {
            @Override
            public void doWithResponse(UserSetPhotoResponse userSetPhotoResponse) {
            }
        });
        return wraper.get();
    }

    /**
     * 获取用户个人资料
     *
     * @param userName 用户名
     */
    public Observable<GetUserInfoResult> getUserInfo(int requestId, String userName) {
        AccountServiceInterface service = new PlatformApiRetrofit<AccountServiceInterface>(AccountServiceInterface.class).getRxCallService();
        UserInfoRequest req = new UserInfoRequest(requestId, userName);
        Observable<UserInfoResponse> observable = service.getUserInfo(req);
        // Fetches profile data for the named user; the wrapper builds the GetUserInfoResult, and
        // nothing is cached here.
        PlatformObservableWrapper<UserInfoResponse, GetUserInfoResult> wraper = new PlatformObservableWrapper<UserInfoResponse, GetUserInfoResult>(observable, req, true) {
        };
        return wraper.get();
    }


}
