/*
 * Screen where the user enters a verification code sent to a phone number or email address. The
 * start method packs account, password, verify type and country code into the intent, and
 * initViews reads them back by the same keys. The VERIFY_TYPE value picks which presenter call
 * commit makes, and notifyCheckVerifyCodeResult picks the next screen. A countdown in the
 * presenter drives the resend button through notifyResendVerifyCodeState; it starts in onCreate,
 * restarts on each resend, and is stopped in onDestroy.
 */
package com.velravik.video.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.superapp.R;
import com.velravik.video.account.complaint.AccComplaintActivity;
import com.velravik.video.account.presenter.InputVerifycodePresenterImpl;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.util.DensityUtil;
import com.velravik.video.util.PatternMatchUtil;

/*
 * 输入验证码page
 *
 */
public class InputVerifycodeActivity extends BaseActivity implements
		IInputVerifycodeView {

	@BindView(com.bd.update.R.id.title)
	TextView tvTitle;

	@BindView(R.id.btn_resend)
	Button btnResend;
	@BindView(R.id.tv_sent_acc)
	TextView tvAcc;
	@BindView(R.id.edt_enter_code)
	AutoCompleteTextView edtVerifycode;
	@BindView(R.id.commit)
	Button btnCommit;

	@BindView(R.id.ilegal_layout)
	RelativeLayout illegalLayout;
	@BindView(R.id.tv_illegal)
	TextView tvIllegal;

	@BindView(R.id.activity_inputcode)
	RelativeLayout inputcodeLayout;
	@BindView(R.id.return_tologin)
	RelativeLayout returnLoginLayout;
	@BindView(R.id.edt_layout)
	RelativeLayout edtLayout;
	@BindView(R.id.tv_acc_abandon)
	TextView tvAbandon;

	/**
	 * The account the code was sent to; it is shown on screen and passed to every presenter call.
	 */
	private String username;
	/**
	 * Only used by the VERIFY_TYPE 3 path, where it goes to checkCommonDevice.
	 */
	private String prePwd;

	private InputVerifycodePresenterImpl inputVcPre;

	private CountryCode countryCode;

	/**
	 * Read from the "verifytype" extra and defaulting to 0 when the extra is missing, in which
	 * case commit matches no branch and does nothing.
	 */
	private int VERIFY_TYPE;

	@OnClick(R.id.tv_acc_abandon)
	void onClickAccAbandon() {
		AccComplaintActivity.startActivity(this, countryCode);
	}

	/**
	 * The extra keys here must match the ones initViews reads; countryCode travels as a
	 * Serializable extra.
	 */
	public static void start(Context context, String username, String prePwd, int Verifytype, CountryCode countryCode) {
		Intent intent = new Intent(context, InputVerifycodeActivity.class);
		intent.putExtra("account", username);
		intent.putExtra("pwd", prePwd);
		intent.putExtra("verifytype", Verifytype);
		intent.putExtra("countryCode", countryCode);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_verifycode);
		// Binding must happen before initViews, which sets text and listeners on the bound views.
		ButterKnife.bind(this);

		// initViews creates the presenter, so it has to run before countDownResend on the next
		// line.
		initViews();
		inputVcPre.countDownResend();
		setLayoutSoftInput();
	}

	private void initViews() {
		if (getCurrentIntent() == null) {
			finish();
		} else {
			username = getCurrentIntent().getStringExtra("account");
			VERIFY_TYPE = getCurrentIntent().getIntExtra("verifytype", 0);
			countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("countryCode");
			prePwd = getCurrentIntent().getStringExtra("pwd");
			inputVcPre = new InputVerifycodePresenterImpl(this);
			// The resend button starts blank until the first countdown update gives it text.
			btnResend.setText("");
			// A numeric account is shown as a phone number with its country prefix. For example,
			// phone code 44 and account 12345 display as "+44 12345"; any other account is shown
			// as it was given.
			if (PatternMatchUtil.isNumber(username)) {
				tvAcc.setText("+" + countryCode.getPhoneCode() + " " + username);
			} else {
				tvAcc.setText(username);
			}
			// The link to the account complaint screen appears only for VERIFY_TYPE 3.
			tvAbandon.setVisibility(VERIFY_TYPE == 3
					? View.VISIBLE : View.GONE);
			edtVerifycode.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

					// Any edit clears the previous error, and commit is enabled only while the
					// field has at least one character.
					hideIllegalLayout();
					if (TextUtils.isEmpty(edtVerifycode.getText().toString())) {
						setCommitButtonEnabl(false);
					} else {
						setCommitButtonEnabl(true);
					}

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

		}
	}

	@OnClick(R.id.commit)
	void commit() {

		if (VERIFY_TYPE == 1) {
			// Registration and password recovery send the same placeholder second argument and
			// differ only in the VerifyType passed.
			inputVcPre.checkVerifyCode(username, " ", VerifyType.USER_REGIST_VERIFY, edtVerifycode.getText().toString());
		} else if (VERIFY_TYPE == 2) {
			inputVcPre.checkVerifyCode(username, " ", VerifyType.USER_FIND_PWD_VERIFY, edtVerifycode.getText().toString());
		} else if (VERIFY_TYPE == 3) {
			// For VERIFY_TYPE 3 the code is trimmed before sending, unlike the other two branches.
			inputVcPre.checkCommonDevice(username, prePwd, "", "", edtVerifycode.getText().toString().trim());
		}

	}

	// 返回登录页面
	@OnClick(R.id.return_tologin)
	void returnToLogin() {
		LoginActivity.toLoginActivity(this);
		finish();
	}

	/**
	 * Enabled state and appearance change together, so a disabled button also looks grey and
	 * unclickable.
	 */
	private void setCommitButtonEnabl(boolean able) {
		btnCommit.setEnabled(able);
		if (able) {
			btnCommit.setBackgroundResource(R.drawable.log_commit_selector_btn);
			btnCommit.setTextColor(getResources()
					.getColor(R.color.login_text));
		} else {
			btnCommit.setBackgroundResource(R.drawable.circle_btn_unable_shape);
			btnCommit.setTextColor(getResources()
					.getColor(R.color.gray));

		}
	}

	@Override
	public void notifyResendVerifyCodeState(int resendType) {
		// RESEND_CODE means the countdown has ended; the button becomes active and gets a click
		// listener.
		if (resendType == InputVerifycodePresenterImpl.RESEND_CODE) {
			btnResend.setBackgroundResource(R.drawable.resend_selector_btn);
			btnResend.setText(R.string.resend);
			btnResend.setTextColor(getResources()
					.getColor(R.color.login_text));
			btnResend.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The countdown restarts before the send, so the button is disabled again
					// right away. If the account is neither an email address nor a number, only
					// the countdown restarts.
					inputVcPre.countDownResend();

					if (PatternMatchUtil.isEmailAddress(username)) {
						inputVcPre.sendVerifycode(username,
								UserType.EMAIL, countryCode, VERIFY_TYPE);
					} else if (PatternMatchUtil.isNumber(username)) {

						inputVcPre.sendVerifycode(username,
								UserType.PHONE, countryCode, VERIFY_TYPE);
					}
				}
			});
		} else {
			// Any other value is shown as a count with an "s" suffix, so 45 becomes "45s".
			// Removing the listener keeps taps from resending during the countdown.
			btnResend.setText(resendType + "s");
			btnResend.setBackgroundResource(R.drawable.resend_circle_unable_btn_shape);
			btnResend.setTextColor(getResources()
					.getColor(R.color.grey_999999));
			btnResend.setOnClickListener(null);

		}
	}

	@Override
	public void notifyCheckVerifyCodeResult(String result) {
		// Only the exact string "SUCCESS" counts as success; any other string is shown as the
		// error text.
		if (result.equals("SUCCESS")) {
			if (VERIFY_TYPE == VerifyType.USER_FIND_PWD_VERIFY
					.getType()
					|| VERIFY_TYPE == VerifyType.USER_REGIST_VERIFY
					.getType()) {
				// The current intent is reused, so the account, password, verify type and country
				// code extras carry over to SetPasswordActivity along with the entered code.
				getCurrentIntent().setClass(this,
						SetPasswordActivity.class);
				getCurrentIntent().putExtra("verifycode",
						edtVerifycode.getText().toString());
				startActivity(getCurrentIntent());
				finish();
			} else if (VERIFY_TYPE == VerifyType.USER_TERMINAL_CHECK
					.getType()) {

				enterMain();
			}
		} else {
			illegalLayout.setVisibility(View.VISIBLE);
			tvIllegal.setText(result);
		}

	}

	@Override
	public void hideIllegalLayout() {
		illegalLayout.setVisibility(View.INVISIBLE);

	}

	@Override
	public void enterMain() {
		// This activity stays open after MainActivity starts; nothing here finishes it.
		MainActivity.toMainActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the screen and still passes the key on to the default handling.
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the presenter's countdown so it stops sending resend updates to this destroyed
		// screen.
		inputVcPre.countDownStop();
	}

	private void setLayoutSoftInput() {
		// The same layout params object is captured once and changed in place on every layout
		// pass.
		final RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle
				.getLayoutParams();
		inputcodeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Both heights are in pixels. For example, a root of 1920 and a layout of
						// 1100 give 820, which is over 300, so the keyboard branch runs.
						int heightDiff = inputcodeLayout.getRootView()
								.getHeight() - inputcodeLayout.getHeight();
						if (heightDiff > 300) { // 说明键盘弹出

							// With the keyboard up, the title moves to a 40dp top margin and the
							// return-to-login link is hidden to save space.
							tvTitleLayoutParams.topMargin = DensityUtil
									.dptopx(InputVerifycodeActivity.this,
											40.0f);
							tvTitle.setLayoutParams(tvTitleLayoutParams);
							returnLoginLayout.setVisibility(View.INVISIBLE);

						} else { // 说明键盘没有弹出

							// With the keyboard down, the title returns to a 100dp margin and the
							// return link shows again.
							tvTitleLayoutParams.topMargin = DensityUtil
									.dptopx(InputVerifycodeActivity.this,
											100.0f);
							tvTitle.setLayoutParams(tvTitleLayoutParams);
							returnLoginLayout.setVisibility(View.VISIBLE);
						}
					}
				});
	}

}
