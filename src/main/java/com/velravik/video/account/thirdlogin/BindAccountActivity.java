/*
 * Runs a form where the user enters an e-mail address or phone number, requests a verification
 * code and submits it, either to bind an account (fromType BIND_ACC) or to change the bound one
 * (CHANGE_BIND_ACC). Each click is forwarded to BindAccPresenterImpl, which answers through the
 * IBindAccView callbacks below. The callbacks share state with the click handlers through
 * fromType, countryCode and isAccRegist. Text watchers keep the send and commit buttons and the
 * country picker in step with the input. A successful bind opens SetThirdAccPwdActivity; a
 * successful change rewrites the cached and stored user.
 */
package com.velravik.video.account.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.cache.UserDao;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.superapp.R;
import com.velravik.video.account.thirdlogin.presenter.BindAccPresenterImpl;
import com.velravik.video.account.thirdlogin.view.IBindAccView;
import com.velravik.video.account.view.SelectCountryActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ActivityStack;
import com.velravik.video.util.DensityUtil;
import com.velravik.video.util.PatternMatchUtil;
import com.velravik.video.util.ToastUtil;

import java.util.List;

public class BindAccountActivity extends BaseActivity implements IBindAccView {

    /**
     * Values of the "fromType" extra. A missing extra reads as 0, which matches neither, so the
     * title keeps its layout text and the send and commit buttons do nothing.
     */
    public static int BIND_ACC = 1001;
    public static int CHANGE_BIND_ACC = 102;

    @BindView(R.id.edt_enter_account)
    EditText edtBindAcc;

    @BindView(R.id.edt_enter_verifycode)
    EditText edtVerifyCode;

    @BindView(R.id.commit)
    Button btnCommit;

    @BindView(R.id.btn_send)
    Button btnSendCode;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;

    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;

    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;

    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;

    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    private BindAccPresenterImpl bindAccPresenter;
    /**
     * Starts as an empty CountryCode, is replaced by noyifyCurrentCountryCode once the presenter
     * reports the current code, and is replaced again by a pick in SelectCountryActivity; its
     * phone code is sent only for phone-number accounts.
     */
    private CountryCode countryCode = new CountryCode();
    private int fromType;
    /**
     * Holds 2105 after onGetVerifyCode gets that code and 0 after any other, so
     * onSuccessVerifyCode can choose mode 101 or 100 when it opens SetThirdAccPwdActivity.
     */
    private int isAccRegist = 0;

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        // The current code goes out under "COUNTRYCODE" and the pick comes back under the same
        // key; onActivityResult does not check request code 1.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.commit)
    void onClickCommit() {
        // Only the verify code is sent here; the presenter is expected to match it against the
        // account the code was requested for.
        if (fromType == BIND_ACC) {
            bindAccPresenter.verifyBindAccVerifyCode(1,edtVerifyCode.getText().toString());
        }

        else if (fromType == CHANGE_BIND_ACC) {
            bindAccPresenter.verifyChangeBindAccCheckCode(1,edtVerifyCode.getText().toString());
        }

    }

    /**
     * Callers pass BIND_ACC or CHANGE_BIND_ACC to choose the title and which presenter calls the
     * buttons make.
     */
    public static void startActivity(Context context, int fromType) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        // ButterKnife.bind must run first, because loadIntent writes to tvTitle and btnSendCode.
        loadIntent();
        bindAccPresenter = new BindAccPresenterImpl(this);
        bindAccPresenter.getCurrentCountryCode();
        addUsernameTextWatcher();

    }

    private void loadIntent() {
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == BIND_ACC) {
            tvTitle.setText(R.string.bind_acc);
        }
        else if (fromType == CHANGE_BIND_ACC) {
            tvTitle.setText(R.string.change_phone_email);
        }
        // This listener is the one used until setBtnSendAble runs; after that, setBtnSendAble
        // installs or clears the send button's listener.
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // accounts containing "@" are e-mail (1), others phone numbers (2)
                int userType;
                if (edtBindAcc.getText().toString().contains("@")) {
                    userType = 1;
                } else {
                    userType = 2;
                }
                if (fromType == BIND_ACC) {
                    if (userType == 1) {
                        bindAccPresenter.getBindAccVerifyCode(1, userType, ""
                                , edtBindAcc.getText().toString());
                    } else {
                        // For a phone number the selected country's phone code goes along with the
                        // number; for an e-mail address an empty string goes in its place.
                        bindAccPresenter.getBindAccVerifyCode(1, userType, countryCode.getPhoneCode()
                                , edtBindAcc.getText().toString());
                    }
                    // The countdown's ticks come back through notifyResendVerifyCodeState, which
                    // disables the button until RESEND_CODE arrives.
                    bindAccPresenter.countDownResend(true);
                }
                else if (fromType == CHANGE_BIND_ACC) {
                    if (userType == 1) {
                        bindAccPresenter.getChangeBindAccCheckCode(1,userType, ""
                                , edtBindAcc.getText().toString());
                    } else {
                        bindAccPresenter.getChangeBindAccCheckCode(1,userType, countryCode.getPhoneCode()
                                , edtBindAcc.getText().toString());
                    }
                    bindAccPresenter.countDownResend(true);
                }
            }
        });
    }

    private void addUsernameTextWatcher() {
        edtBindAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button follows the account field alone, while the commit button below
                // needs both fields non-empty.
                if (TextUtils.isEmpty(edtBindAcc.getText().toString())) {
                    setBtnSendAble(false);
                } else {
                    setBtnSendAble(true);
                }
                if (TextUtils.isEmpty(edtBindAcc.getText().toString())
                        || TextUtils.isEmpty(edtVerifyCode.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }
                // The country picker is shown only while PatternMatchUtil.isNumber accepts the
                // account text, so typing a letter or "@" hides it again.
                if (PatternMatchUtil.isNumber(edtBindAcc.getText().toString())) {
                    showCountry();
                } else {
                    hideCountry();
                }
                // Any edit to the account clears the error message shown in illegalLayout.
                illegalLayout.setVisibility(View.GONE);
                tvIllegal.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the commit rule in the account watcher, so the button reflects both
                // fields whichever one changes.
                if (TextUtils.isEmpty(edtBindAcc.getText().toString())
                        || TextUtils.isEmpty(edtVerifyCode.getText().toString())) {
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

    /**
     * Swaps the background and text color along with the enabled flag, so the button's look always
     * matches whether it can be pressed.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend countdown so it no longer calls back into this finished activity.
        bindAccPresenter.countDownStop(true);
    }

    @Override
    public void onGetVerifyCode(int code) {
        // On code 2105 the user chooses here: "continue" just closes the dialog and keeps
        // isAccRegist at 2105, while "change account" stops the countdown and resets the send
        // button so another account can get a code at once.
        if (code == 2105) {
            isAccRegist = 2105;
            String msg = edtBindAcc.getText().toString() + getString(R.string.already_regist_bind);
            InfoDialog.create(this).hasTitleView(false).setInfoMessage(msg)
                    .setokButtonText(R.string.continue_bind)
                    .setcancelButtonText(R.string.change_acc)
                    .onDialogClick(new InfoDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                            if (which == InfoDialog.BUTTON.CANCEL) {
                                bindAccPresenter.countDownStop(false);
                                btnSendCode.setText(R.string.get_verify_code);
                                setBtnSendAble(true);
                            }
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            isAccRegist = 0;
        }
    }

    @Override
    public void onErrorGetVerifyCode(String error) {
        ToastUtil.showToast(getApplicationContext(), error);
    }

    @Override
    public void onSuccessVerifyCode() {
        //如果是已注册账号点击继续绑定，直接跳转到输入密码界面
        if (isAccRegist == 2105) {
            SetThirdAccPwdActivity.startActivity(this, edtBindAcc.getText().toString()
                    , edtVerifyCode.getText().toString(), 101, countryCode);
        }
        //不是已注册账号点击获取验证码跳转到设置密码界面
        else {
            SetThirdAccPwdActivity.startActivity(this, edtBindAcc.getText().toString()
                    , edtVerifyCode.getText().toString(), 100, countryCode);
        }
    }

    @Override
    public void onFailVerifyCode(String error) {
        ToastUtil.showToast(getApplicationContext(), error);
    }

    @Override
    public void onSuccessSetPwq() {

    }

    @Override
    public void onFailSetPwq(String error) {

    }

    @Override
    public void onSuccessConnect() {

    }

    @Override
    public void onFailConnect(String error) {

    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {
        // Replaces the whole object, so a country the user already picked is overwritten if this
        // callback arrives later.
        countryCode = code;
    }

    @Override
    public void notifyResendVerifyCodeState(int resendType) {
        // Any value other than RESEND_CODE is shown as the seconds left; for example 45 shows
        // "45s" on a disabled button.
        if (resendType == BindAccPresenterImpl.RESEND_CODE) {
            btnSendCode.setText(R.string.resend);
            setBtnSendAble(true);
        } else {
            btnSendCode.setText(resendType + "s");
            setBtnSendAble(false);
        }
    }

    /**
     * Disabling also removes the click listener, and enabling installs a fresh one, so the button
     * only reacts while enabled.
     */
    private void setBtnSendAble(boolean isAble) {
        btnSendCode.setEnabled(isAble);
        if (isAble) {
            btnSendCode.setBackgroundResource(R.drawable.resend_selector_btn);
            btnSendCode.setTextColor(getResources().getColor(R.color.login_text));
            btnSendCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int userType;
                    // Same e-mail or phone rule and same presenter calls as the listener set in
                    // loadIntent.
                    if (edtBindAcc.getText().toString().contains("@")) {
                        userType = 1;
                    } else {
                        userType = 2;
                    }
                    if (fromType == BIND_ACC) {
                        if (userType == 1) {
                            bindAccPresenter.getBindAccVerifyCode(1, userType, ""
                                    , edtBindAcc.getText().toString());
                        } else {
                            bindAccPresenter.getBindAccVerifyCode(1, userType, countryCode.getPhoneCode()
                                    , edtBindAcc.getText().toString());
                        }
                        bindAccPresenter.countDownResend(true);
                    }else if (fromType == CHANGE_BIND_ACC) {
                        if (userType == 1) {
                            bindAccPresenter.getChangeBindAccCheckCode(1,userType, ""
                                    , edtBindAcc.getText().toString());
                        } else {
                            bindAccPresenter.getChangeBindAccCheckCode(1,userType, countryCode.getPhoneCode()
                                    , edtBindAcc.getText().toString());
                        }
                        bindAccPresenter.countDownResend(true);
                    }
                }
            });
        } else {
            btnSendCode.setBackgroundResource(R.drawable.resend_circle_unable_btn_shape);
            btnSendCode.setTextColor(getResources().getColor(R.color.grey_999999));
            // With no listener, clicks do nothing during the countdown, even apart from the
            // disabled state.
            btnSendCode.setOnClickListener(null);
        }

    }

    @Override
    public void showCountry() {
        countryLayout.setVisibility(View.VISIBLE);
        countryLayout.setVisibility(View.VISIBLE);
        // The error layout's right margin depends on whether the picker is shown: -190dp here and
        // -300dp in hideCountry, converted to pixels by DensityUtil.
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -190);
        // The code and flag are filled only once a country with a region code is known; before
        // that the picker shows whatever the layout holds.
        if (countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            // With an empty flag URL the image is hidden instead of being loaded by Glide.
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void hideCountry() {
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -300);
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGetChangeBindCode() {

    }

    @Override
    public void onFailGetChangeBindCode(String error) {
        ToastUtil.showToast(getApplicationContext(),error);
    }

    @Override
    public void onVerfyChangeCode() {
        ToastUtil.showToast(getApplicationContext(),R.string.set_success);
        // The stored password is kept while the account name becomes the newly verified e-mail or
        // phone, and the user is marked as logged in and complete.
        User user = UserCache.getCache().getUser();
        updateUserCache(edtBindAcc.getText().toString(),user.getPassword(),true,true);
        // Set only after updateUserCache, which reads the old name before it overwrites it, so
        // the old stored user is the one deleted.
        UserCache.getCache().getUser().setAccountName(edtBindAcc.getText().toString());
        // Closes this screen and any open password screen once the change is done.
        findAndFinish();
    }

    /**
     * Changes the cached User in place and then replaces its stored copy. The old name must be
     * read before setAccountName, because deleteUser uses it to remove the old entry. Deleting
     * before saving means that when the new name equals the old one, the saved copy is what
     * remains.
     */
    private void updateUserCache(String username,String password,boolean islogin,boolean isPerfect) {
        String oldUserName = UserCache.getCache().getUser().getAccountName();
        Log.e("SETTHIRDPWD", "UserCache oldUser:" + " username: " + oldUserName);
        UserCache.getCache().getUser().setAccountName(username);
        UserCache.getCache().getUser().setPassword(password);
        UserCache.getCache().getUser().setLogin(islogin);
        UserCache.getCache().getUser().setIs_perfect(isPerfect);
        UserDao.getInstance().deleteUser(oldUserName);
        UserDao.getInstance().saveOrUpdateUser(UserCache.getCache().getUser());
        Log.e("SETTHIRDPWD", "UserCache " + " usename: " + UserCache.getCache().getUser().getAccountName());
    }

    void findAndFinish() {
        // Finishes every instance of both classes found on ActivityStack, this activity included.
        Class[] clazz = {BindAccountActivity.class, SetThirdAccPwdActivity.class};
        for (Class cls : clazz) {
            List<Activity> activities = ActivityStack.findActivities(cls);
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    @Override
    public void onFailVerfyChangeCode(String error) {
        ToastUtil.showToast(getApplicationContext(),error);
    }

    @Override
    public void startVerifyCodeActivity(int verifytype) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves countryCode as it was; on RESULT_OK the returned country
        // replaces it and updates the shown code and flag.
        if (resultCode == Activity.RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
    }
}
