/*
 * Backs the account-entry step of registration and password recovery: it shows or hides country
 * controls as the account is typed, classifies the account as email or phone, and sends a
 * verification code through the registration or forgot-password model depending on the send type.
 * Results arrive on the main thread and reach the IAccountView as "SUCCESS" or a platform error
 * description. getCurrentCountryCode reports the default region to the view without storing it.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.location.GetCurrentCountryCodeResult;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.util.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VerifyAccountPresenterImpl implements
		IVerifyAccountPresenter {
	public enum IllegalType {
		ACC_NULL, ACC_EXIST, ACC_ILLEGAL
	}
	/**
	 * Send-type values checked by sendVerifycode; any other value sends nothing but still shows
	 * the progress bar.
	 */
	public static int REGIST_SEND_CODE = 1;
	public static int FORGOT_SEND_CODE = 2;
	private IAccountView iAccountView;
	private ISendVerifyCodeModel sendVerifyCodeModel;
	private IForgotModel iForgotModel;
	private ObtainCountryModelImpl obtainCountryModel;
	private int registType = -1;
	private boolean isUsernameAccessed;
	private GetCurrentCountryCodeResult currentCountryCodeResult;

	public VerifyAccountPresenterImpl(IAccountView v) {
		super();
		this.iAccountView = v;
		sendVerifyCodeModel = new SendVerifycodeModelImpl();
		this.iForgotModel = new ForgotModelImpl();
		obtainCountryModel = new ObtainCountryModelImpl();
	}


	@Override
	public void verifyAccountType(String account) {
		// Same rule as on the login screen: digits show country code and flag, while empty or
		// other text hides them.
		iAccountView.hideIllegalLayout();
		if (TextUtils.isEmpty(account)) {
			iAccountView.hideCountry();
			return;
		}
		if (PatternMatchUtil.isNumber(account)) {
			iAccountView.showCountryCode();
			iAccountView.showCountryFlag();
		} else {
			iAccountView.hideCountry();
		}
	}

	@Override
	public void verifyAccountLegal(String account, int sendtype, CountryCode countrycode) {
		// Email is tested before digits, so an account matching both is sent as email; text
		// matching neither is reported as ACC_ILLEGAL without any request.
		if (TextUtils.isEmpty(account)) {
			iAccountView.notifyIllegalAccount(IllegalType.ACC_NULL);
			return;
		}
		if (PatternMatchUtil.isEmailAddress(account)) {
			sendVerifycode(account, UserType.EMAIL, countrycode, sendtype);
			return;
		}
		if (PatternMatchUtil.isNumber(account)) {
			sendVerifycode(account, UserType.PHONE,countrycode,sendtype);
			return;
		}
		iAccountView.notifyIllegalAccount(IllegalType.ACC_ILLEGAL);
	}

	/**
	 * 发送验证码
	 * 
	 * @param account
	 */
	@Override
	public void sendVerifycode(String account, UserType userType, CountryCode countryCode, int sendtype) {
		if(iAccountView!=null){
		iAccountView.showSendVerifycodeProgressBar();
		}
		//注册账号发验证码
		if(sendtype==REGIST_SEND_CODE){
			sendVerifyCodeModel
					.sendVerifyCode(account, userType, countryCode)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(
						new Action1<UserRegResult>(){
								@Override
								public void call(UserRegResult registGetVerificationCodeResult){
									if(iAccountView!=null){
									iAccountView.sendVerifycodeResult("SUCCESS");
									iAccountView.hideSendVerifycodeProgressBar();
									}
							}
						},
						new Action1<Throwable>(){
							@Override
							public void call(Throwable throwable){
								if(iAccountView!=null){
								// Only platform errors give the view a result text; other failures
								// just hide the progress bar.
								if (throwable instanceof PlatformApiError) {
									iAccountView.sendVerifycodeResult(((PlatformApiError) throwable).getErrorDescription());
								}
								iAccountView.hideSendVerifycodeProgressBar();
								}
				}});
		} else if(sendtype==FORGOT_SEND_CODE){
			//忘记密码发验证码
			iForgotModel.sendForgotPwdCode(account, account.contains("@") ? "":countryCode.getPhoneCode())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<UserForgetPwdResult>() {
						@Override
						public void call(UserForgetPwdResult forgetPasswordResult) {
							if(iAccountView!=null) {
								iAccountView.sendVerifycodeResult("SUCCESS");
								iAccountView.hideSendVerifycodeProgressBar();
							}
						}
					},
					new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							if(iAccountView!=null) {
								if (throwable instanceof PlatformApiError) {
									iAccountView.sendVerifycodeResult(((PlatformApiError) throwable).getErrorDescription());
								}
								iAccountView.hideSendVerifycodeProgressBar();
							}
						}
					});
		}
	}

	@Override
	public void getCurrentCountryCode()
	{
		obtainCountryModel.obtainCountryCodelist()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetRegionCodesResult>()
				{
					@Override
					public void call(GetRegionCodesResult countryCodeResult)
					{
						// Each entry flagged default notifies the view, so several defaults mean
						// several notifications; errors are ignored.
						for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++)
						{
							if (countryCodeResult.getCountryCodes().get(i).isDefault())
							{
								if (iAccountView != null)
								{
									iAccountView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
								}
							}
						}
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{

					}
				});
	}
}
