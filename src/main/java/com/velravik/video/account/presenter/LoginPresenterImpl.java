/*
 * Drives the login screen: it reacts to typed account text, validates and submits credentials
 * through the login model, and fills the account field's suggestions from cached users. Model
 * results are observed on the main thread and pushed into the ILoginView given to the constructor.
 * A login whose result reports an unknown device while detection is on becomes a request to
 * message the user's common device, after which the view opens the verification-code screen.
 * getCurrentCountryCode also stores the default region in a static application field, so it can
 * run with a null view.
 */
package com.velravik.video.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.VelravikApplication;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userreg.CommonDeviceRecordResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.account.model.ILoginModel;
import com.velravik.video.account.model.LoginModelImpl;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.login.ILoginView;
import com.velravik.video.util.PatternMatchUtil;
import com.velravik.video.util.ServiceUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginPresenterImpl implements ILoginPresenter
{
	private ILoginModel loginModel;
	private ILoginView loginView;
	InputMethodManager inputMethodManager;
	/**
	 * Rebuilt on every loadHistoryAcc call; kept so its filter can be run before the adapter is
	 * attached.
	 */
	private AccAdapter accAdapter;
	private ObtainCountryModelImpl obtainCountryModel;

	public LoginPresenterImpl(ILoginView loginView)
	{
		this.loginView = loginView;
		loginModel = new LoginModelImpl();
		obtainCountryModel = new ObtainCountryModelImpl();
	}

	@Override
	public void verifyAccountType(String account)
	{
		// Clears any earlier error first. Empty input hides the country controls, all-digit input
		// shows code and flag because it is treated as a phone number, and anything else hides
		// them.
		loginView.hideIllegalLayout();
		if (TextUtils.isEmpty(account))
		{
			loginView.hideCountry();
			return;
		}
		if (PatternMatchUtil.isNumber(account))
		{
			loginView.showCountryCode();
			loginView.showCountryFlag();
		} else
		{
			loginView.hideCountry();
		}
	}

	@Override
	public void verifyAccountPassword(String account, String password, String app_lang)
	{
		// Checks run in order, so an empty account reports "accnull" even when the password is
		// also empty; login starts only when both are present.
		if (TextUtils.isEmpty(account))
		{
			loginView.notifyIncorrectAccountPassword("accnull");
			return;
		}
		if (TextUtils.isEmpty(password))
		{
			loginView.notifyIncorrectAccountPassword("pwdnull");
			return;
		}
		// With detection off, the success branch in login is taken for every result arriving
		// through this path.
		final LoginDetect loginDetect = LoginDetect.CLOSE;
		login(account, password, loginDetect, app_lang);
	}

	@Override
	public void login(String account, String password, final LoginDetect loginDetect, final String app_lang)
	{
		loginView.showLoading();
		loginModel.login(account, password, loginDetect,app_lang)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<UserLoginResult>()
				{
					@Override
					public void call(UserLoginResult userLoginResult)
					{
						loginView.hideLoading();
						// Success when the server reports a known device or detection was not
						// requested; otherwise the result's type, phone code and name start the
						// device check.
						if (userLoginResult.isNormalDevice() || loginDetect == LoginDetect.CLOSE)
						{
							loginView.notifyloginResult("SUCCESS");
							// Push registration follows only a successful login; the logged id
							// comes from UserCache, not from the result.
							PushUtils.installPush(VelravikApplication.mContext,VelravikApplication.addressPair, ServiceUtils.isGooglePlayServicesAvailable());
							Log.d("userId", UserCache.getCache().getUser().getUserId());
						}else
						{
							checkLogin(UserType.getUserType(userLoginResult.getLoginType()),userLoginResult.getPhoneCode(), userLoginResult.getUsername());
						}
					}
				}, new Action1<Throwable>()
				{
					@Override
					public void call(Throwable throwable)
					{
						loginView.hideLoading();
						if (throwable instanceof PlatformApiError)
						{
							loginView.notifyloginResult(((PlatformApiError) throwable).getErrorDescription());
						}
						else
						{
							loginView.notifyloginResult(VelravikApplication.get()
									.getResources()
									.getString(R.string.network_error0));
						}
					}
				});
	}

	/**
	 * Only onNext reaches the view, opening the verification screen with the terminal-check type;
	 * completion and errors change nothing on screen, and the loading indicator was already hidden
	 * by login.
	 */
	public void checkLogin(UserType usertype, String phoneCode, String userName)
	{
			AccountService.getService().sendMsgToCommonDevice(0, usertype, phoneCode, userName)
					.subscribe(new Subscriber<CommonDeviceRecordResult>()
					{
						@Override
						public void onCompleted()
						{

						}

						@Override
						public void onError(Throwable e)
						{
						}

						@Override
						public void onNext(CommonDeviceRecordResult commonDeviceRecordResult)
						{
							//跳转到验证码界面
							loginView.startVerifyCodeActivity(VerifyType.USER_TERMINAL_CHECK.getType());
						}
					});
	}

	@Override
	public void getCurrentCountryCode()
	{
		// The scan does not stop at the first default entry, so with several defaults the last one
		// stays in currentCountryCode and the view is told once per match. A failure leaves the
		// stored code unchanged.
		obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetRegionCodesResult>()
		{
			@Override
			public void call(GetRegionCodesResult countryCodeResult)
			{
				for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++)
				{
					if (countryCodeResult.getCountryCodes().get(i).isDefault())
					{
						VelravikApplication.currentCountryCode = countryCodeResult.getCountryCodes().get(i);
						if (loginView != null)
						{
							loginView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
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

	@Override
	public void loadHistoryAcc(Context context, AutoCompleteTextView view)
	{
		if (view.isShown())
		{
			view.refreshDrawableState();
		}
		if (UserCache.getCache().findAllUser() == null)
		{
			view.setAdapter(null);
		} else
		{
			// Account names are taken from every cached user in cache order.
			ArrayList<String> userList = new ArrayList<>();
			for (int i = 0; i < UserCache.getCache().findAllUser().size(); i++)
			{
				userList.add(i, UserCache.getCache().findAllUser().get(i)
						.getAccountName());
			}
			CharSequence text = view.getText();
			accAdapter = new AccAdapter(context, view, userList);
			// Runs the filter's performFiltering and publishResults directly on the calling
			// thread, so the new adapter already matches the typed text.
			accAdapter.mFilter.publishResults(text, accAdapter.mFilter.performFiltering(text));
			// The adapter is attached only for non-empty spannable text under 11 characters: "13"
			// attaches it, while an 11-digit number leaves any earlier adapter in place.
			if (text instanceof Spannable
					&& !TextUtils.isEmpty(text)
					&& text.length() < 11)
			{
				Spannable spanText = (Spannable) text;
				if (Selection.getSelectionEnd(spanText) <= text.length())
				{
					view.setAdapter(accAdapter);
					view.setThreshold(1);
					view.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id)
						{
							if (loginView != null)
							{
								loginView.selectHistoryUser();
							}
						}
					});
				}
			}
		}
	}

	public void hideSoftKeyboard(final Activity activity)
	{
		// Fetched once from the first activity passed and reused afterwards.
		if (inputMethodManager == null)
		{
			inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		if (inputMethodManager != null)
		{
			// The hide call runs on a new thread; any exception, including one from a null focused
			// view, is caught and printed.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						inputMethodManager.hideSoftInputFromWindow(activity
								.getCurrentFocus()
								.getWindowToken(), 0);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
}
