/*
 * Wraps the platform account API (login, logout, token refresh, registration, password reset,
 * device records and device lock, profile edits, third-party account binding, user agreements and
 * QR codes) as RxJava Observables. Nearly every public method follows one path: build a Retrofit
 * proxy for AccountServiceInterface or ThirdAccInterface, build a request object from the
 * arguments, pass the proxy's call and the request to an anonymous PlatformObservableWrapper,
 * optionally attach a response callback, and return the wrapper's Observable. Only some callbacks
 * touch local state. login, produceAccessToken, connectEmailOrPhone and connectPlugAcc store the
 * session through saveLoginAccountAndInitVelravik, which fills the shared mCache, gives the same
 * identity to the device SDK and starts push. refreshAccessToken, modifyPassword and
 * setAccountAlias patch the cached User, and logout clears the user and device caches and stops
 * push. getService hands out one lazily created shared instance.
 */
package com.velravik.sdk.platform.service.v5;

import android.util.Log;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.AutoPayHelper;
import com.velravik.sdk.device.constant.AuthType;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.api.v5.ThirdAccInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.CommonDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.reg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.EmailOrPhoneVerifyRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetAllDeviceRecordRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeveloperAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.GetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.PlugConnectEmailOrPhoneRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.ProduceAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UnbindThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccCheckRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserChangeBindAccRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.UserHasThirdAccountRequest;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;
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
import com.velravik.sdk.platform.request.v5.userlogin.RefreshAccessTokenRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.EmailOrPhoneVerifyResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeveloperAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.PlugConnectEmailOrPhoneResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.ProduceAccessTokenResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccCheckResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserChangeBindAccResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.UserHasThirdAccountResponse;
import com.velravik.sdk.platform.response.v5.thirdlogin.VerifyUserPassResponse;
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
import com.velravik.sdk.platform.result.v5.thirdlogin.AccountComplaintResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.BindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.DeleteDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EditDeviceRecordNameResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.EmailOrPhoneVerifyResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetAllDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeveloperAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetDeviceLockResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.PlugConnectEmailOrPhoneResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.ProduceAccessTokenResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.SetDeviceLockResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UnbindThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccCheckResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserChangeBindAccResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.UserHasThirdAccountResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserNameByQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.GetUserQrCodeResult;
import com.velravik.sdk.platform.result.v5.userinfo.ModifyPasswordResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountAliasResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountPortraitResult;
import com.velravik.sdk.platform.result.v5.userinfo.SetAccountSignResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfosResult;
import com.velravik.sdk.platform.result.v5.userlogin.RefreshAccessTokenResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.push.permission.DanaPermission;
import com.velravik.video.jni.DanaPush;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 平台帐户类服务：如登录、注册、注销...
 */
public class AccountService extends ModuleService {
	/**
	 * The single shared instance. It is volatile so that a thread passing the unlocked null check
	 * in getService also sees a fully constructed object.
	 */
	private static volatile AccountService mService;

	public static AccountService getService() {
		// This first check runs without the lock, so once the instance exists the common path
		// never synchronizes.
		if (mService == null) {
			synchronized (AccountService.class) {
				// The value is checked again under the class lock because another thread may have
				// created the instance between the first check and acquiring the lock. Without
				// this second check, two instances could be built.
				if (mService == null) {
					mService = new AccountService();
				}
			}
		}
		return mService;
	}

	/**
	 * 用户密码登录
	 * @param userName 帐号
	 * @param userPass 密码
	 * @param userType 帐号类型
	 * @param pushId push id
	 * @param appDid app惟一标识
	 * @param location 登录地点
	 * @param terminal_check 是否终端帐号校验
	 * @param app_lang app帐号语言
	 */
	public Observable<UserLoginResult> login(int requestId,
	                                         final String userName,
	                                         final String userPass,
	                                         UserType userType,
	                                         String pushId,
	                                         String appDid,
	                                         String location,
	                                         final LoginDetect terminal_check,
	                                         String app_lang) {

		// Each call builds a fresh proxy, and no service object is kept in a field. Every method
		// below does the same.
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();

		// terminal_check must be non-null because getValue() is called here. A null would throw at
		// this line, before any Observable exists. Note that requestId is not passed to this
		// request.
		final UserLoginRequest req = new UserLoginRequest(userName, userPass, userType, pushId, appDid, location, terminal_check.getValue(), app_lang);
		// The empty braces create an anonymous subclass of PlatformObservableWrapper, so both type
		// arguments are fixed in that subclass's generic superclass signature. Every method in
		// this class builds its wrapper in this same form.
		Observable<UserLoginResult> observable = new PlatformObservableWrapper<UserLoginResponse, UserLoginResult>(service.login(req), req, true) {
		}
				.doOnResponseBackFunc0(new PlatformApiFunc0<UserLoginResponse>() {
					@Override
					public void doWithResponse(UserLoginResponse userLoginResponse) {
						UserLoginResponse.Body body = userLoginResponse.body;
						// The session is saved only when the code is RESULT_OK, a body is present,
						// and either terminal checking was CLOSE or the server reports a terminal
						// account. For example, with terminal_check OPEN and body.is_terminal
						// equal to OPEN's value, the session is saved. With any other is_terminal
						// value, the result still reaches the subscriber, but nothing is cached
						// and push is not started.
						if (userLoginResponse.getCode() == ResultCode.RESULT_OK && body != null
								&& (terminal_check == LoginDetect.CLOSE || body.is_terminal == LoginDetect.OPEN.getValue())) {
							// The cached password is the one the caller passed in, not one read
							// from the response. Token, id and completeness flag come from the
							// body.
							saveLoginAccountAndInitVelravik(userLoginResponse.body.access_token, userLoginResponse.body.user_id, userName, userPass, userLoginResponse.body.is_perfect);
						}
					}
				})
				.get();
		return observable;

	}

	/**
	 * 保存登录帐号,并对相关sdk做初始化设置,如 setUser()
	 *
	 * @param token accessToken
	 * @param userId  用户帐号 id
	 * @param userName 用户帐号名 ,可以是邮箱或者手机号
	 * @param isPerfect  用户信息完善状态 0代表未完善，1代表已完善
	 */
	public static void saveLoginAccountAndInitVelravik(String token, String userId, String userName, String userPass, int isPerfect) {
		// isPerfect is compared with == 1, so 1 becomes true and every other value, such as 0,
		// becomes false. isLogin is always true on this path. The account is stored before the
		// payment and push steps below run.
		saveAccount(token, userName, userPass, userId, true, isPerfect == 1);
		// After the account is saved, this method calls AutoPayHelper.checkAutoPay, registers the
		// terminal with the push library, and starts the push service. These are the same three
		// calls, in the same order, that initVelravik makes, so a change to one should be made to
		// both.
		AutoPayHelper.checkAutoPay();
		DanaPermission mDanaPermission = DanaPermission.getInstance();
		// App type and API type come from the DanaPermission singleton. Registration runs before
		// the push service is started.
		DanaPush.registerTerminal(mDanaPermission.getAppType(), mDanaPermission.getApiType());
		// The Android context comes from the global Velravik builder. This is the same context
		// that logout uses to stop the service.
		DanaPushService.startService(Velravik.get().getBuilder().getContext());

	}

	/**
	 * 缓存用户帐号信息,并设置设plat sdk的账号信息.
	 * @param userName 用户账号
	 * @param pwd 用户密码,如果是第三方登录，没有密码则传空串
	 * @param isLogin 是否登录
	 * @param isPerfect 用户信息是否已完善
	 */
	public static void saveAccount(String token, String userName, String pwd, String userId, boolean isLogin, boolean isPerfect) {
		// The user goes into the shared mCache first. Then the device SDK receives the same user
		// id, name and token with token authentication, so both stores hold one identity. pwd is
		// stored as given, and third-party logins pass an empty string.
		mCache.saveUser(token, userName, pwd, userId, isLogin, isPerfect);
		Velravik.get().getDeviceSdk().setUser(userId, userName, token, AuthType.TOKEN);
	}

	/**
	 * 用户登出
	 */
	public Observable<UserLogoutResult> logout(int requestId) {

		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();
		// Only the request id is sent, and the account to log out is not a parameter.
		final UserLogoutRequest req = new UserLogoutRequest(requestId);
		Observable<UserLogoutResult> observable = new PlatformObservableWrapper<UserLogoutResponse, UserLogoutResult>(service.logout(req), req, true) {
		}
				.doOnResponseBackFunc0(new PlatformApiFunc0<UserLogoutResponse>() {
					@Override
					public void doWithResponse(UserLogoutResponse userLogoutResponse) {
						// This cleanup does not look at the result code, so local state is cleared
						// even when the server rejects the logout. The user cache is released
						// first, then the device cache, then push is stopped.
						mCache.release();
						DeviceCache.getInstance().release();
						DanaPushService.stopService(Velravik.get().getBuilder().getContext());
					}
				}).get();
		// doOnError repeats the same three cleanup steps for failures emitted as errors, such as a
		// failed network call. Together with the callback above, local state is cleared whether a
		// response arrives or an error is emitted. Change both blocks together.
		Observable<UserLogoutResult> resultObservable = observable.doOnError(new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				//出错时同样做本地清理
				mCache.release();
				DeviceCache.getInstance().release();
				DanaPushService.stopService(Velravik.get().getBuilder().getContext());
			}
		});
		// The Observable returned here includes the error cleanup. The intermediate one does not,
		// so this is the one callers must subscribe to.
		return resultObservable;

	}

	/**
	 * 用户登录刷新token
	 */
	public Observable<RefreshAccessTokenResult> refreshAccessToken(int requestId) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();
		final RefreshAccessTokenRequest req = new RefreshAccessTokenRequest(requestId);
		return new PlatformObservableWrapper<RefreshAccessTokenResponse, RefreshAccessTokenResult>(service.refreshAccessToken(req), req, true) {
		}
				.doOnResponseBackFunc0(new PlatformApiFunc0<RefreshAccessTokenResponse>() {
					@Override
					public void doWithResponse(RefreshAccessTokenResponse refreshAccessTokenResponse) {
						// Only on RESULT_OK is the cached token replaced, and every other User
						// field is kept. On a failure code, the old token stays cached.
						if (refreshAccessTokenResponse.getCode() == ResultCode.RESULT_OK) {
							// A user must already be cached, normally by a saved login, because
							// the result is used without a null check.
							User user = mCache.getUser();
							user.setToken(refreshAccessTokenResponse.body.access_token);
							// The edited User is written back through updateUser once its token
							// field is set.
							mCache.updateUser(user);
						}
					}
				})
				.get();
	}

	/*-----------------------用户注册类接口-----------------------------*/

	/**
	 * 注册用户帐号
	 * @param type 注册账号类型,邮箱/手机号
	 * @param userName 用于注册的邮箱或手机号码
	 */
	public Observable<UserRegResult> register(int requestId,
	                                          String userName,
	                                          UserType type,
	                                          String phoneCode,
	                                          String regionCode) {

		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();
		// No password is sent at this step. The password, verification code and agreement
		// acceptance are sent later by checkUserRegister.
		final UserRegRequest req = new UserRegRequest(requestId, userName, type, phoneCode, regionCode);
		return new PlatformObservableWrapper<UserRegResponse, UserRegResult>(service.register(req), req, true) {
		}.get();
	}

	/**
	 * 校验已注册的用户账号验证码
	 */

	public Observable<VerifyUserNameResult> checkVerifyCode(int requestId,
	                                                        String userName,
	                                                        String regionCode,
	                                                        String code,
	                                                        VerifyType type) {

		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();
		// The request puts regionCode before userName, the reverse of this method's parameter
		// order. type must be non-null because getType() is called here.
		final VerifyUserNameRequest req = new VerifyUserNameRequest(requestId, regionCode, userName, code, type.getType());
		return new PlatformObservableWrapper<VerifyUserNameResponse, VerifyUserNameResult>(service.checkVerifyCode(req), req, true) {
		}.get();

	}

	/**
	 * 用户注册：校验验证码并注册用户
	 */
	public Observable<UserRegCheckResult> checkUserRegister(int requestId,
	                                                        String userName,
	                                                        String pass,
	                                                        String phoneCode,
	                                                        String verifyCode,
	                                                        String location,
	                                                        String agreementVer,
	                                                        boolean acceptAgreement) {

		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();
		// The request takes phoneCode before userName and acceptAgreement before agreementVer,
		// unlike this method's parameter order. Match arguments by position when editing.
		final UserRegCheckRequest req = new UserRegCheckRequest(requestId, phoneCode, userName, pass, verifyCode, location, acceptAgreement, agreementVer);
		return new PlatformObservableWrapper<UserRegCheckResponse, UserRegCheckResult>(service.checkUserReg(req), req, true) {
		}.get();

	}

	/**
	 * 忘记密码
	 */
	public Observable<UserForgetPwdResult> forgetPassword(int requestId, String regionCode, String account) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// Only region code and account are sent. The new password and the code go through
		// checkForgetPassword.
		final UserForgetPwdRequest req = new UserForgetPwdRequest(requestId, regionCode, account);
		return new PlatformObservableWrapper<UserForgetPwdResponse, UserForgetPwdResult>(service.forgetPassword(req), req, true) {
		}.get();

	}


	/**
	 * 忘记密码校验
	 */
	public Observable<UserForgetPwdCheckResult> checkForgetPassword(int requestId, String regionCode, String account, String pwd, String code) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// The request receives code before pwd, while this method lists pwd before code.
		final UserForgetPwdCheckRequest req = new UserForgetPwdCheckRequest(requestId, regionCode, account, code, pwd);
		return new PlatformObservableWrapper<UserForgetPwdCheckResponse, UserForgetPwdCheckResult>(service.checkForgetPassword(req), req, true) {
		}.get();

	}



	/*--------------------------------------通报接口---------------------------------*/

	/**
	 * 通知两个设备异地登录
	 * @param userType 账号类型
	 * @param userName	账号
	 */
	public Observable<CommonDeviceRecordResult> sendMsgToCommonDevice(int requestId,
	                                                                  UserType userType,
	                                                                  String phoneCode,
	                                                                  String userName) {

		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();
		// userType is passed as the enum itself. bindEmailOrPhone and accComplaint take the user
		// type as a raw int instead.
		final CommonDeviceRecordRequest req = new CommonDeviceRecordRequest(requestId, userType, phoneCode, userName);
		return new PlatformObservableWrapper<CommonDeviceRecordResponse, CommonDeviceRecordResult>(service.sendMsgToCommonDevice(req), req, true) {
		}.get();
	}

	/**
	 * 校验两个设备异地登录验证码
	 * @param account 帐号名:有可能是邮箱或者手机号
	 * @param push_id push id
	 * @param location  登录地点
	 * @param code	验证码
	 */
	public Observable<CommonDeviceRecordCheckResult> checkCommonDevice(int requestId,
	                                                                   String account,
	                                                                   String push_id,
	                                                                   String location,
	                                                                   String code) {

		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class)
				.getRxCallService();

		// The account string, push id, location and code are sent in the method's order. No user
		// type or phone code is included, unlike sendMsgToCommonDevice.
		final CommonDeviceRecordCheckRequest req = new CommonDeviceRecordCheckRequest(requestId, account, push_id, location, code);
		return new PlatformObservableWrapper<CommonDeviceRecordCheckResponse, CommonDeviceRecordCheckResult>(service.checkCommonDevice(req), req, true) {
		}.get();
	}

	/**
	 * 删除登录过的设备信息
	 */
	public Observable<DeleteDeviceRecordResult> deleteDeviceRecord(String device_record_ids) {
		// The device-record and device-lock requests take no request id and are built from the
		// given values alone.
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// The ids arrive as one string and are forwarded unchanged. This method does no splitting
		// or validation.
		final DeleteDeviceRecordRequest req = new DeleteDeviceRecordRequest(device_record_ids);
		return new PlatformObservableWrapper<DeleteDeviceRecordResponse, DeleteDeviceRecordResult>(service.deleteDeviceRecord(req), req, true) {
		}.get();

	}


	/**
	 * 修改登录过的设备名称
	 */
	public Observable<EditDeviceRecordNameResult> editDeviceRecordName(String device_record_id, String device_record_new_name){
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// Both the record id and the new name are forwarded as given. No local cache is updated
		// with the new name.
		final EditDeviceRecordNameRequest req = new EditDeviceRecordNameRequest(device_record_id,device_record_new_name);
		return new PlatformObservableWrapper<EditDeviceRecordNameResponse, EditDeviceRecordNameResult>(service.editDeviceRecordName(req), req, true) {
		}.get();
	}


	/**
	 * 获取设备锁服务器状态
	 */
	public Observable<GetDeviceLockResult> getDeviceLock() {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// The request is built with no arguments at all.
		final GetDeviceLockRequest req = new GetDeviceLockRequest();
		return new PlatformObservableWrapper<GetDeviceLockResponse, GetDeviceLockResult>(service.getDeviceLock(req), req, true) {
		}.get();
	}

	/**
	 * 设置设备锁服务器状态
	 */
	public Observable<SetDeviceLockResult> setDeviceLock(boolean on) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// on is forwarded as given. No local state changes on success, so the new state is only
		// visible through a later getDeviceLock.
		final SetDeviceLockRequest req = new SetDeviceLockRequest(on);
		return new PlatformObservableWrapper<SetDeviceLockResponse, SetDeviceLockResult>(service.setDeviceLock(req), req, true) {
		}.get();
	}

	/**
	 * 获取单独用户信息
	 * @param account 用户帐号
	 */
	public Observable<UserInfoResult> getUserInfo(int requestId, String account) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// The result is only returned to the subscriber and is never cached, even when account is
		// the signed-in user.
		final UserInfoRequest req = new UserInfoRequest(requestId, account);
		return new PlatformObservableWrapper<UserInfoResponse, UserInfoResult>(service.getUserInfo(req), req, true) {
		}.get();
	}

	/**
	 * 获取用户信息
	 */
	public Observable<UserInfosResult> getUserInfos(int requestId, List<String> account_list) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// The third request argument is always null here, and account_list is passed through as
		// is.
		final UserInfosRequest req = new UserInfosRequest(requestId, account_list, null);
		return new PlatformObservableWrapper<UserInfosResponse, UserInfosResult>(service.getUserInfos(req), req, true) {
		}.get();
	}

	/**
	 * 修改登录密码
	 */
	public Observable<ModifyPasswordResult> modifyPassword(int requestId, final String newPass) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// newPass is final so the callback below can store it after the server accepts the change.
		final UserEditRequest request = new UserEditRequest(requestId, newPass);
		return new PlatformObservableWrapper<UserEditResponse, ModifyPasswordResult>(service.modifyPassword(request), request, true) {
		}.doOnResponseBackFunc0(new PlatformApiFunc0<UserEditResponse>() {
			@Override
			public void doWithResponse(UserEditResponse userEditResponse) {
				// The cached password is replaced only after a RESULT_OK code, so a failed change
				// leaves the old password in the cache.
				if (userEditResponse.getCode() == ResultCode.RESULT_OK) {
					// This reads through UserCache.getCache() rather than mCache. The cached user
					// is used without a null check.
					User user = UserCache.getCache().getUser();
					user.setPassword(newPass);
					UserCache.getCache().updateUser(user);
				}
			}
		})
				.get();
	}

	/**
	 * 设置用户别名
	 */

	public Observable<SetAccountAliasResult> setAccountAlias(int requestId, final String likeName) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		final UserSetLikeNameRequest request = new UserSetLikeNameRequest(requestId, likeName);
		return new PlatformObservableWrapper<UserSetLikeNameResponse, SetAccountAliasResult>(service.setAccountAlias(request), request, true) {
		}.doOnResponseBackFunc0(new PlatformApiFunc0<UserSetLikeNameResponse>() {
			@Override
			public void doWithResponse(UserSetLikeNameResponse userSetLikeNameResponse) {
				// On success, the alias is first saved into the cached User. It is then mirrored
				// into DeviceCache, keyed by the account name read back from that same User.
				if (userSetLikeNameResponse.getCode() == ResultCode.RESULT_OK) {
					User user = UserCache.getCache().getUser();
					user.setAlias(likeName);
					UserCache.getCache().updateUser(user);
					DeviceCache.getInstance().updateDeviceAccountAlias(user.getAccountName(), user.getAlias());
				}
			}
		})
				.get();
	}

	/**
	 * 设置用户签名
	 */
	public Observable<SetAccountSignResult> setAccountSign(int requestId, String signText) {
		// Sign and portrait changes go to the server only. Unlike password and alias, no cached
		// field is updated on success.
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		final UserSetSignRequest request = new UserSetSignRequest(requestId, signText);
		return new PlatformObservableWrapper<UserSetSignResponse, SetAccountSignResult>(service.setAccountSign(request), request, true) {
		}.get();
	}

	/**
	 * 设置用户头像
	 */
	public Observable<SetAccountPortraitResult> setAccountPortrait(int requestId, String base64) {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// base64 is the image already encoded by the caller and is passed through unchanged.
		final UserSetPhotoRequest request = new UserSetPhotoRequest(requestId, base64);
		return new PlatformObservableWrapper<UserSetPhotoResponse, SetAccountPortraitResult>(service.setAccountPortrait(request), request, true) {
		}.get();
	}

	/**
	 * 探测第三方账号是否已绑定appid/getDeveloperAcc
	 */
	public Observable<GetDeveloperAccResult> getDeveloperAcc(int requestId, AccountType accountType) {
		// Third-party account calls use ThirdAccInterface instead of AccountServiceInterface, but
		// the proxy and the wrapper are built the same way.
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		final GetDeveloperAccRequest request = new GetDeveloperAccRequest(requestId, accountType);
		return new PlatformObservableWrapper<GetDeveloperAccResponse, GetDeveloperAccResult>(service.getDevloperAcc(request), request, true) {
		}.get();
	}



	/**
	 * 第三方用户授权登录/produceAccessToken
	 */
	public Observable<ProduceAccessTokenResult> produceAccessToken(int request_id, AccountType new_type, String new_name, int expires_in, final int terminal_check, String alias, String third_appid, String pic_url) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		// terminal_check is a raw int here rather than login's LoginDetect. The check below treats
		// 0 as off and 1 as a terminal account.
		final ProduceAccessTokenRequest request = new ProduceAccessTokenRequest(request_id, new_type, new_name, expires_in, terminal_check, alias, third_appid, pic_url);
		return new PlatformObservableWrapper<ProduceAccessTokenResponse, ProduceAccessTokenResult>(service.produceAccestoken(request), request, true) {
		}.doOnResponseBackFunc0(new PlatformApiFunc0<ProduceAccessTokenResponse>() {
			@Override
			public void doWithResponse(ProduceAccessTokenResponse produceAccessTokenResponse) {
				// This is the same gate as in login, written with raw numbers. For example,
				// terminal_check 1 with body.is_terminal 0 emits the result but saves nothing,
				// while terminal_check 0 saves whenever the code is RESULT_OK and a body is
				// present.
				if (produceAccessTokenResponse.getCode() == ResultCode.RESULT_OK && produceAccessTokenResponse.body != null && (terminal_check == 0 || produceAccessTokenResponse.body.is_terminal == 1)) {
					Log.e("produceAccessToken", "produceAccessTokenResponse.body.user_name :" + produceAccessTokenResponse.body.user_name);
					// A third-party login has no password, so an empty string is cached, as
					// saveAccount's parameter notes describe.
					saveLoginAccountAndInitVelravik(produceAccessTokenResponse.body.access_token, produceAccessTokenResponse.body.user_id, produceAccessTokenResponse.body.user_name, "", produceAccessTokenResponse.body.is_perfect);
				}
			}
		})
				.get();
	}

	/**
	 * 获取绑定第三方账号的验证码/bindEmailorPhone
	 */
	public Observable<BindEmailOrPhoneResult> bindEmailOrPhone(int request_id, int user_type, String phone_code, String user_name) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		// user_type is a raw int here, and it is forwarded together with the phone code and name
		// in the method's order.
		final BindEmailOrPhoneRequest request = new BindEmailOrPhoneRequest(request_id, user_type, phone_code, user_name);
		return new PlatformObservableWrapper<BindEmailOrPhoneResponse, BindEmailOrPhoneResult>(service.bindEmailorPhone(request), request, true) {
		}.get();
	}

	/**
	 * 邮箱手机号绑定第三方账号/connectEmailorPhone
	 */
	public Observable<ConnectEmailOrPhoneResult> connectEmailOrPhone(int request_id, String user_name, final String user_pass, String user_ico) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		final ConnectEmailOrPhoneRequest request = new ConnectEmailOrPhoneRequest(request_id, user_name, user_pass, user_ico);
		return new PlatformObservableWrapper<ConnectEmailOrPhoneResponse, ConnectEmailOrPhoneResult>(service.connectEmailorPhone(request), request, true) {
		}
				.doOnResponseBackFunc0(new PlatformApiFunc0<ConnectEmailOrPhoneResponse>() {
					@Override
					public void doWithResponse(ConnectEmailOrPhoneResponse connectEmailOrPhoneResponse) {
						Log.e("produceAccessToken", "produceAccessTokenResponse.body.user_name :");
						// The callback reads access_token, user_id, user_name and is_perfect from
						// the response body. It caches user_pass exactly as it was passed to this
						// method, then runs the same save-and-start-push path as login.
						saveLoginAccountAndInitVelravik(connectEmailOrPhoneResponse.body.access_token, connectEmailOrPhoneResponse.body.user_id, connectEmailOrPhoneResponse.body.user_name, user_pass, connectEmailOrPhoneResponse.body.is_perfect);

					}
				})
				.get();
	}

	/**
	 * 验证邮箱手机号是否系统已有账号/verifyEmailorPhone
	 */
	public Observable<EmailOrPhoneVerifyResult> verifyEmailOrPhone(int request_id, String user_name) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		final EmailOrPhoneVerifyRequest request = new EmailOrPhoneVerifyRequest(request_id, user_name);
		// This only asks the server about the name. No cached state changes.
		return new PlatformObservableWrapper<EmailOrPhoneVerifyResponse, EmailOrPhoneVerifyResult>(service.verifyEmailorPhone(request), request, true) {
		}.get();
	}

	/**
	 * 邮箱手机号绑定操作校验/checkEmailorPhone
	 */
	public Observable<EmailOrPhoneCheckResult> checkEmailOrPhone(int request_id, String user_pass, String user_name) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		final EmailOrPhoneCheckRequest request = new EmailOrPhoneCheckRequest(request_id, user_pass, user_name);
		return new PlatformObservableWrapper<EmailOrPhoneCheckResponse, EmailOrPhoneCheckResult>(service.checkEmailorPhone(request), request, true) {
		}
				.doOnResponseBackFunc0(new PlatformApiFunc0<EmailOrPhoneCheckResponse>() {
					@Override
					public void doWithResponse(EmailOrPhoneCheckResponse emailOrPhoneCheckResponse) {
						Log.e("produceAccessToken", "produceAccessTokenResponse.body.user_name :");
						// Only the payment check and the push setup run here. No account is
						// written to mCache or to the device SDK.
						initVelravik();
					}
				})
				.get();
	}

	/**
	 * Runs the last three steps of saveLoginAccountAndInitVelravik (payment check, terminal
	 * registration, push service start) without saving an account, so the two methods should
	 * change together.
	 */
	private void initVelravik(){
		Log.e("AutoPayHelper", "initVelravik");
		AutoPayHelper.checkAutoPay();
		DanaPermission mDanaPermission = DanaPermission.getInstance();
		DanaPush.registerTerminal(mDanaPermission.getAppType(), mDanaPermission.getApiType());
		DanaPushService.startService(Velravik.get().getBuilder().getContext());
	}

	/**
	 * 绑定第三方账号/bindThirdAccount
	 */
	public Observable<BindThirdAccountResult> bindThirdAccount(int request_id, AccountType accountType, String third_token_or_code, int expires_in) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		// third_token_or_code and expires_in are forwarded as received. Neither binding nor
		// unbinding changes any local state.
		final BindThirdAccountRequest request = new BindThirdAccountRequest(request_id, accountType, third_token_or_code, expires_in);
		return new PlatformObservableWrapper<BindThirdAccountResponse, BindThirdAccountResult>(service.bindThirdAccount(request), request, true) {
		}.get();
	}

	/**
	 * 解绑第三方账号/unbindThirdAccount
	 */
	public Observable<UnbindThirdAccountResult> unbindThirdAccount(int request_id, AccountType accountType) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		final UnbindThirdAccountRequest request = new UnbindThirdAccountRequest(request_id, accountType);
		return new PlatformObservableWrapper<UnbindThirdAccountResponse, UnbindThirdAccountResult>(service.unbindThirdAccount(request), request, true) {
		}.get();
	}

	/**
	 * 探测账号是否已经绑定第三方账号-userHasThirdAcc
	 */
	public Observable<UserHasThirdAccountResult> userHasThirdAccount(int request_id, List<Integer> bind_status_list) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		// bind_status_list is passed through unchanged, and the answer is only returned to the
		// subscriber.
		final UserHasThirdAccountRequest request = new UserHasThirdAccountRequest(request_id, bind_status_list);
		return new PlatformObservableWrapper<UserHasThirdAccountResponse, UserHasThirdAccountResult>(service.userHasThirdAcc(request), request, true) {
		}.get();
	}


	/**
	 * 获取所有登录过的设备
	 */
	public Observable<GetAllDeviceRecordResult> getAllDeviceRecord() {
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// Like the other device-record calls, this request is built without a request id.
		final GetAllDeviceRecordRequest req = new GetAllDeviceRecordRequest();
		return new PlatformObservableWrapper<GetAllDeviceRecordResponse, GetAllDeviceRecordResult>(service.getAllDeviceRecord(req), req, true) {
		}.get();
	}

	/**
	 * 修改绑定第三方邮箱手机号，获取修改绑定操作验证码/getChangeBindAccCheckCode
	 */
	public Observable<UserChangeBindAccResult> getChangeBindAccCheckCode(int request_id, int new_type, String phone_code, String new_name) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		// new_type is a raw int here, as in bindEmailOrPhone. The phone code and the new name are
		// forwarded as given.
		final UserChangeBindAccRequest request = new UserChangeBindAccRequest(request_id, new_type, phone_code, new_name);
		return new PlatformObservableWrapper<UserChangeBindAccResponse, UserChangeBindAccResult>(service.getChangeBindAccCheckCode(request), request, true) {
		}.get();
	}


	/**
	 * 校验修改绑定第三方邮箱手机号操作验证码/verifyChangeBindAccCheckCode
	 */
	public Observable<UserChangeBindAccCheckResult> verifyChangeBindAccCheckCode(int request_id, String check_code) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		final UserChangeBindAccCheckRequest request = new UserChangeBindAccCheckRequest(request_id, check_code);
		// Only the check code and request id are sent. A success here does not update the cached
		// account name.
		return new PlatformObservableWrapper<UserChangeBindAccCheckResponse, UserChangeBindAccCheckResult>(service.verifyChangeBindAccCheckCode(request), request, true) {
		}.get();
	}

	/**
	 * 验证用户账号密码/verifyUserPass
	 */
	public Observable<VerifyUserPassResult> verifyUserPass(int request_id, String user_pass) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		// The password is only checked on the server. The cached password is neither compared nor
		// updated.
		final VerifyUserPassRequset requset = new VerifyUserPassRequset(request_id, user_pass);
		return new PlatformObservableWrapper<VerifyUserPassResponse, VerifyUserPassResult>(service.verifyUserPass(requset), requset, true) {
		}.get();
	}


	/**
	 * 账号投诉
	 */

	public Observable<AccountComplaintResult> accComplaint(int request_id, String user_name, String contacts, String contacts_code, int user_type, String phone_code, String reason, String region_code) {
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		// All eight values are forwarded in the method's own order, and user_type is a raw int.
		final AccountComplaintRequest request = new AccountComplaintRequest(request_id, user_name, contacts, contacts_code, user_type, phone_code, reason, region_code);
		return new PlatformObservableWrapper<AccountComplaintResponse, AccountComplaintResult>(service.accComplaint(request), request, true) {
		}.get();
	}


	/**
	 * ODM PLUG账号连接登录
	 */
	public Observable<PlugConnectEmailOrPhoneResult> connectPlugAcc(int request_id,int user_type, String phone_code, String user_name, final String user_pass, String app_lang, String location){
		ThirdAccInterface service = new PlatformApiRetrofit<>(ThirdAccInterface.class).getRxCallService();
		final PlugConnectEmailOrPhoneRequest request = new PlugConnectEmailOrPhoneRequest(request_id,user_type,phone_code,user_name,user_pass,app_lang,location);
		return new PlatformObservableWrapper<PlugConnectEmailOrPhoneResponse, PlugConnectEmailOrPhoneResult>(service.connectPlugEmialOrPhone(request), request, true) {
		}
				.doOnResponseBackFunc0(new PlatformApiFunc0<PlugConnectEmailOrPhoneResponse>() {
					@Override
					public void doWithResponse(PlugConnectEmailOrPhoneResponse plugConnectEmailOrPhoneResponse) {
						Log.e("connectPlugAcc", plugConnectEmailOrPhoneResponse.toString());
						// The session from the body is cached with user_pass as passed in, through
						// the same path as login, so push starts after a plug connection too. The
						// whole response is logged just before this.
						saveLoginAccountAndInitVelravik(plugConnectEmailOrPhoneResponse.body.access_token,
								plugConnectEmailOrPhoneResponse.body.user_id,
								plugConnectEmailOrPhoneResponse.body.user_name,
								user_pass,
								plugConnectEmailOrPhoneResponse.body.is_perfect);

					}
				})
				.get();
	}

	/*-----------------------用户协议协议&二维码操作接口-----------------------------*/

	/**
	 * 获取用户协议列表
	 */

	public Observable<GetUserAgreementResult> getUserAgreement(int requestId, String app_lang){
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// app_lang is forwarded unchanged to select the agreement list.
		final GetUserAgreementRequest req = new GetUserAgreementRequest(requestId, app_lang);
		return new PlatformObservableWrapper<GetUserAgreementResponse, GetUserAgreementResult>(service.getUserAgreement(req), req, true) {
		}.get();
	}

	/**
	 * 检查用户协议
	 */
	public Observable<UserAgreementCheckResult> userAgreementCheck(int requestId, String app_lang){
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// app_lang is forwarded unchanged, and the check result is only returned to the
		// subscriber.
		final UserAgreementCheckRequest req = new UserAgreementCheckRequest(requestId, app_lang);
		return new PlatformObservableWrapper<UserAgreementCheckResponse, UserAgreementCheckResult>(service.userAgreementCheck(req), req, true) {
		}.get();
	}

	/**
	 * 接受用户协议
	 */
	public Observable<AcceptUserAgreementResult> acceptUserAgreement(int requestId, String version, boolean accept){
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		// The request takes accept before version, the reverse of this method's parameter order.
		final AcceptUserAgreementRequest req = new AcceptUserAgreementRequest(requestId,  accept,version);
		return new PlatformObservableWrapper<AcceptUserAgreementResponse, AcceptUserAgreementResult>(service.acceptUserAgreement(req), req, true) {
		}.get();
	}


	/**
	 * 获取用户二维码
	 */
	public Observable<GetUserQrCodeResult> getQrcode(int request_id){
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		final GetUserQrCodeRequest request = new GetUserQrCodeRequest(request_id);
		// Only the request id is sent, so the server decides whose code to return.
		return new PlatformObservableWrapper<GetUserQrCodeResponse, GetUserQrCodeResult>(service.getQrcode(request), request, true) {
		}.get();
	}

	/**
	 * 解析二维码获取用户帐号
	 */
	public Observable<GetUserNameByQrCodeResult> getUserNameByQrCode(int request_id, String code){
		AccountServiceInterface service = new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
		final GetUserNameByQrCodeRequest request = new GetUserNameByQrCodeRequest(request_id, code);
		// code is forwarded as given. The resolved account name is only returned and is not
		// cached.
		return new PlatformObservableWrapper<GetUserNameByQrCodeResponse, GetUserNameByQrCodeResult>(service.getUsernameByQrcode(request), request, true) {
		}.get();
	}

}
