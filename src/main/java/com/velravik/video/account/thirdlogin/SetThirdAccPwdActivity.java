/*
 * Collects a password after a third-party sign-in and handles it in one of three ways, chosen by a
 * mode passed in the launching Intent: linking an existing phone or email, setting a password on a
 * newly registered one, or confirming the current password before changing the bound account.
 * startActivity puts the username, verify code, mode and optional country code into extras.
 * onCreate reads them, picks the title and tip text for the mode, then creates two presenters. The
 * commit button sends the typed password to one presenter, which answers through the IBindAccView
 * or IVerifyPwdView callbacks by opening another screen or showing the error.
 */
package com.velravik.video.account.thirdlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.cache.UserDao;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.superapp.R;
import com.velravik.video.account.thirdlogin.presenter.BindAccPresenterImpl;
import com.velravik.video.account.thirdlogin.presenter.VerifyPwdPresenterImpl;
import com.velravik.video.account.thirdlogin.view.IBindAccView;
import com.velravik.video.account.thirdlogin.view.IVerifyPwdView;
import com.velravik.video.account.view.InputVerifycodeActivity;
import com.velravik.video.account.view.SetPasswordActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.util.ToastUtil;

/**
 * Description: 第三方登录填补密码界面 <br/>
 */

public class SetThirdAccPwdActivity extends BaseActivity implements IBindAccView, IVerifyPwdView {

    /**
     * Account name from the Intent; written to the user cache after the password is set, and
     * passed on to the verify-code screen.
     */
    private String username;
    /**
     * Code from an earlier step, sent along with the password in the ALREADY_ACC and
     * NEW_REGIST_ACC modes.
     */
    private String verifyCode;
    //来源邮箱或者手机
    private int from;
    /**
     * Created at the end of onCreate, so a click can only reach it once the screen is fully set
     * up.
     */
    private BindAccPresenterImpl bindAccPresenter;
    private VerifyPwdPresenterImpl verifyPwdPresenter;
    /**
     * Filled only by the five-argument startActivity; the other overload leaves it null.
     */
    private CountryCode countryCode;

    /**
     * Values stored in from; a missing extra reads as 0, which matches none of them, so the title,
     * tip and commit branches all do nothing.
     */
    public static final int NEW_REGIST_ACC = 100;       // 首次注册的邮箱/手机
    public static final int ALREADY_ACC = 101;          // 已注册的手机/邮箱登录
    public static final int CHANGE_ACC = 102;           // 改绑

    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.edt_set_pwd)
    AutoCompleteTextView edtSetpwd;
    @BindView(R.id.img_pwd_visible)
    ImageView imgPwdVisible;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_setpwd_tip)
    TextView tvSetpwdTip;

    /**
     * Starts as INVISIBLE, so the first tap on the eye icon reveals the password.
     */
    private SetPasswordActivity.PwdVisibility pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;   //密码隐藏状态

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.commit)
    void onClickCommit() {
        // Each mode sends the same typed password to a different presenter call; only ALREADY_ACC
        // also sends the country phone code.
        if (from == ALREADY_ACC) {
            bindAccPresenter.connectEmailOrPhone(1, verifyCode, edtSetpwd.getText().toString(), "", countryCode.getPhoneCode());
        } else if (from == NEW_REGIST_ACC) {
            bindAccPresenter.setBindAccPassword(1, edtSetpwd.getText().toString(), verifyCode);
        } else if (from == CHANGE_ACC) {
            verifyPwdPresenter.verifyUserPwd(1, edtSetpwd.getText().toString());
        }
    }

    @OnClick(R.id.img_pwd_visible)
    void setPasswordVisible() {
        // Switches between the two states, changing both the eye icon and the input type together
        // so they stay in step.
        if (pwdVisibility == SetPasswordActivity.PwdVisibility.INVISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.VISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_on);
            edtSetpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (pwdVisibility == SetPasswordActivity.PwdVisibility.VISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_off);
            edtSetpwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Moves the cursor back after the last character once the input type has changed.
        edtSetpwd.setSelection(edtSetpwd.getText().length());
    }

    /**
     * Launches without a country code, so countryCode stays null in the new screen.
     */
    public static void startActivity(Context context, String username, String verifyCode, int from) {
        Intent intent = new Intent(context, SetThirdAccPwdActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Same as the other overload, but also carries the country code as a Serializable extra.
     */
    public static void startActivity(Context context, String username, String verifyCode, int from, CountryCode countryCode) {
        Intent intent = new Intent(context, SetThirdAccPwdActivity.class);
        intent.putExtra("username", username);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("from", from);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_third_acc_pwd);
        // Binding must come after setContentView because it finds views in the inflated layout;
        // loadIntent must run before initViews, which branches on from.
        ButterKnife.bind(this);

        loadIntent();
        initViews();

        // Both presenters take this activity as the view that receives their results.
        bindAccPresenter = new BindAccPresenterImpl(this);
        verifyPwdPresenter = new VerifyPwdPresenterImpl(this);
    }

    private void loadIntent() {
        username = getIntent().getStringExtra("username");
        verifyCode = getIntent().getStringExtra("verifyCode");
        from = getIntent().getIntExtra("from", 0);
        countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("countryCode");
    }

    private void initViews() {
        // Title and tip follow the mode; CHANGE_ACC builds its tip around the account name now
        // held in the user cache.
        if (from == ALREADY_ACC) {
            tvTitle.setText(R.string.confirm_pwd);
            tvSetpwdTip.setText(R.string.confirm_pwd_tip);
        } else if (from == NEW_REGIST_ACC) {
            tvTitle.setText(R.string.set_pwd);
            tvSetpwdTip.setText(R.string.set_pwd_tip);
        } else if (from == CHANGE_ACC) {
            tvTitle.setText(R.string.change_phone_email);
            String s = getString(R.string.current_bind) + UserCache.getCache().getUser().getAccountName()
                    + getString(R.string.change_bind_tip);
            tvSetpwdTip.setText(s);
        }

        // The commit button is enabled only while the field has text, and any edit also hides the
        // error left by a failed request.
        edtSetpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(edtSetpwd.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }
                illegalLayout.setVisibility(View.GONE);
                tvIllegal.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Changes the background and text color along with the enabled flag, so a disabled button also
     * looks disabled.
     */
    private void setCommitButtonEnabl(boolean able) {
        btnCommit.setEnabled(able);
        if (able) {
            btnCommit.setBackgroundResource(R.drawable.log_commit_selector_btn);
            btnCommit.setTextColor(getResources().getColor(R.color.login_text));
        } else {
            btnCommit.setBackgroundResource(R.drawable.circle_btn_unable_shape);
            btnCommit.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Verify-code callbacks have no work on this screen and are left empty.
     */
    @Override
    public void onGetVerifyCode(int code) {

    }

    @Override
    public void onErrorGetVerifyCode(String error) {

    }

    @Override
    public void onSuccessVerifyCode() {

    }

    @Override
    public void onFailVerifyCode(String error) {

    }

    /**
     * Password set: opens the main screen with argument 2, then stores the new account name and
     * the typed password as a logged-in, completed user.
     */
    @Override
    public void onSuccessSetPwq() {
        MainActivity.startActivityWithRefresh(this, 2);
        // 登录成功之后，设置缓存
        updateUserCache(username, edtSetpwd.getText().toString(), true, true);
    }

    /**
     * Updates the cached user in place, then replaces the stored record.
     */
    private void updateUserCache(String username, String password, boolean islogin, boolean isPerfect) {
        // 登录成功之后，设置缓存
        String oldUserName = UserCache.getCache().getUser().getAccountName();
        Log.e("SETTHIRDPWD", "UserCache "+"oldUser:"
                +" username: "+ oldUserName);

        UserCache.getCache().getUser().setAccountName(username);
        UserCache.getCache().getUser().setPassword(password);
        UserCache.getCache().getUser().setLogin(islogin);
        UserCache.getCache().getUser().setIs_perfect(isPerfect);

        // 必须先删除旧的数据。
        UserDao.getInstance().deleteUser(oldUserName);
        UserDao.getInstance().saveOrUpdateUser(UserCache.getCache().getUser());

        Log.e("SETTHIRDPWD", "UserCache"
                +" usename: "+ UserCache.getCache().getUser().getAccountName());
    }

    /**
     * Shows the error in the error bar; the text watcher hides it again on the next edit.
     */
    @Override
    public void onFailSetPwq(String error) {
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(error);
    }

    /**
     * Linking succeeded; unlike onSuccessSetPwq, the user cache is not changed here.
     */
    @Override
    public void onSuccessConnect() {
        MainActivity.startActivityWithRefresh(this, 2);
    }

    @Override
    public void onFailConnect(String error) {
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(error);
    }

    /**
     * Country and resend callbacks are not used on this screen.
     */
    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {

    }

    @Override
    public void notifyResendVerifyCodeState(int resendType) {

    }

    @Override
    public void showCountry() {

    }

    @Override
    public void hideCountry() {

    }

    @Override
    public void onGetChangeBindCode() {
    }

    @Override
    public void onFailGetChangeBindCode(String error) {
    }

    @Override
    public void onVerfyChangeCode() {
    }

    @Override
    public void onFailVerfyChangeCode(String error) {
    }

    /**
     * Passes the username, the typed password, the verify type and the country code on to the
     * verify-code screen.
     */
    @Override
    public void startVerifyCodeActivity(int verifytype) {
        InputVerifycodeActivity.start(this, username, edtSetpwd.getText().toString(), verifytype, countryCode);
    }

    /**
     * Current password confirmed in CHANGE_ACC mode; moves on to binding the new account.
     */
    @Override
    public void onSuccessVerify() {
        BindAccountActivity.startActivity(this, BindAccountActivity.CHANGE_BIND_ACC);
    }

    /**
     * Verify errors appear as a toast, not in the error bar.
     */
    @Override
    public void onFailVerify(String error) {
        ToastUtil.showToast(getApplicationContext(), error);
    }
}
