/*
 * Runs the sign-in screen: account and password fields, a country-code picker, and buttons that
 * start third-party sign-in. Typed credentials go to LoginPresenterImpl, which answers through the
 * ILoginView callbacks below. Third-party sign-ins report to the shared authListener, which passes
 * the platform token to ThirdLoginPresenter, and its IThirdLoginView callbacks open MainActivity.
 * countryCode is shared state: the presenter callback and the country-picker result write it, and
 * showing the country row, choosing a third-party row and starting verification read it. A global
 * layout listener reshapes the screen when the soft keyboard shows, and onCreate must bind views
 * and build both presenters before any listener or callback can run.
 */
package com.velravik.video.account.view.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.thirdlogin.LoginSDK;
import com.velravik.thirdlogin.listener.AuthListener;
import com.velravik.thirdlogin.platform.ThirdPlatform;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.thirdlogin.presenter.ThirdLoginPresenter;
import com.velravik.video.account.thirdlogin.view.IThirdLoginView;
import com.velravik.video.account.view.InputVerifycodeActivity;
import com.velravik.video.account.view.SelectCountryActivity;
import com.velravik.video.account.view.SetPasswordActivity;
import com.velravik.video.account.view.forgotpwd.ForgotPasswordActivity;
import com.velravik.video.account.view.register.RegistActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.tip.ThirdLoginDialog;
import com.velravik.video.util.ActivityStack;
import com.velravik.video.util.DensityUtil;
import com.velravik.video.util.ToastUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;
import java.util.Locale;

/**
 * Implements both view interfaces so both presenters can call back into one screen. The bound
 * fields below stay null until ButterKnife.bind runs in onCreate.
 */
public class LoginActivity extends BaseActivity implements ILoginView, IThirdLoginView {
    @BindView(com.bd.update.R.id.title) TextView tvTitle;
    @BindView(R.id.tv_slogan) TextView tvSlogan;
    /**
     * An AutoCompleteTextView, so the presenter's loadHistoryAcc can hang a drop-down of earlier
     * accounts on it; selectHistoryUser closes that drop-down.
     */
    @BindView(R.id.edt_enter_account) AutoCompleteTextView edtAcc;
    @BindView(R.id.edt_enter_pwd) AutoCompleteTextView edtPwd;
    @BindView(R.id.commit) Button btnCommit;
    @BindView(R.id.tv_illegal) TextView tvIllegal;
    @BindView(R.id.img_delete_account) ImageView imgDeleteAcc;
    @BindView(R.id.img_delete_pwd) ImageView imgDeletePwd;
    @BindView(R.id.img_pwd_visible) ImageView imgPwdVisible;
    @BindView(R.id.tv_forgotpwd) TextView tvForgotPwd;
    @BindView(R.id.country_layout) RelativeLayout countryLayout;
    @BindView(R.id.activity_login) RelativeLayout loginLayout;
    @BindView(R.id.edt_layout) RelativeLayout edtLayout;
    @BindView(R.id.img_country_flag) ImageView imgCountryFlag;
    @BindView(R.id.tv_country_code) TextView tvphoneCode;
    @BindView(R.id.create_newacc) TextView createAccLayout;
    @BindView(R.id.ilegal_layout) RelativeLayout illegalLayout;
    @BindView(R.id.third_acc) RelativeLayout thirdAccRl;
    @BindView(R.id.third_acc_foreign) RelativeLayout thirdForeignAccRl;
    @BindView(R.id.btn_more_login) LinearLayout btnMoreLogin;

    /**
     * Created in initData, before initViews adds the text watchers, because those watchers call it
     * on every edit.
     */
    private LoginPresenterImpl loginPre;
    /**
     * Tracks the eye toggle. It starts INVISIBLE, so the password stays masked until the first tap
     * on imgPwdVisible.
     */
    private SetPasswordActivity.PwdVisibility pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;
    /**
     * Empty until noyifyCurrentCountryCode or a country pick in onActivityResult replaces it. It
     * is passed to SelectCountryActivity and InputVerifycodeActivity.
     */
    private CountryCode countryCode = new CountryCode();
    /**
     * While false, initViews and the keyboard-closed branch of the layout listener hide both
     * third-party rows and the more-login button.
     */
    private boolean hasThirdLogin = false;

    private ThirdPlatform qqPlatform;
    private ThirdPlatform weixinPlatform;
    private ThirdPlatform weiboPlatform;
    private ThirdPlatform twitterPlatform;
    private ThirdPlatform facebookPlatform;
    /**
     * Stays null unless isSupportGooglePlay returned true in initThirdPlatForm, so each use below
     * re-checks that same condition first.
     */
    private ThirdPlatform googlePlatform;

    private ThirdLoginPresenter thirdLoginPresenter;
    /**
     * One listener serves every platform; each click handler attaches it to the platform it just
     * asked to authorize.
     */
    private AuthListener authListener;

    public static void toLoginActivity(Context from) {
        Intent intent = new Intent(from, LoginActivity.class);
        from.startActivity(intent);
    }

    /**
     * initData reads the username extra after the UserCache prefill, so this name replaces any
     * cached account name.
     */
    public static void toLoginActivityregist(Context from, String username) {
        Intent intent = new Intent(from, LoginActivity.class);
        intent.putExtra("username", username);
        from.startActivity(intent);
    }

    /**
     * Unwinds the app's ActivityStack down to MainActivity and drops the top entry before it
     * starts a new login screen.
     */
    public static void toLoginActivityClearTop(Context from) {
        ActivityStack.clearActivityTop(MainActivity.class);
        ActivityStack.removeTop();
        Intent intent = new Intent(from, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // initData fills edtAcc before initViews adds the text watchers. A prefill therefore
        // neither clears the password nor reloads the history drop-down. loginPre must also exist
        // before those watchers can fire.
        initData();
        initViews();
        setLayoutSoftInput();


        initThirdPlatForm();

        // Built after both presenters exist. Cancel and failure only show a toast; success passes
        // the platform's account type and token to thirdLoginPresenter.
        authListener =new AuthListener() {

            @Override
            public void onSuccess(int accountType, String token) {
                // The presenter's work is posted to the main looper, so it runs there whichever
                // thread delivers the callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        thirdLoginPresenter.getVelravikToken(1,
                                AccountType.getAccoutType(accountType), token, 0, 1);
                    }
                });
                LogUtil.e("LOGINACTIVITY", "AuthListener------onSuccess: accountType:"+accountType);
            }

            @Override
            public void onCancel() {
                ToastUtil.showToast(getApplicationContext(), R.string.cancel_auth);
                LogUtil.e("LOGINACTIVITY", "AuthListener------onCancel");
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showToast(getApplicationContext(), R.string.auth_fail);
                LogUtil.e("LOGINACTIVITY", "AuthListener------onFailure : " + error);
            }

        };


    }

    /**
     * Fetches one platform object per provider key. The google platform is fetched only when Play
     * services are available; otherwise googlePlatform stays null.
     */
    private void initThirdPlatForm() {
        qqPlatform = LoginSDK.getPlatform(this, "qq");
        weixinPlatform = LoginSDK.getPlatform(this, "weixin");
        weiboPlatform = LoginSDK.getPlatform(this, "weibo");
        twitterPlatform = LoginSDK.getPlatform(this, "twitter");
        facebookPlatform = LoginSDK.getPlatform(this, "facebook");
        if (isSupportGooglePlay()) {
            googlePlatform = LoginSDK.getPlatform(this, "google");
        }
    }

    /**
     * Returns true only when GoogleApiAvailability reports SUCCESS for the application context.
     * Any other status, such as missing or outdated services, counts as unsupported.
     */
    private boolean isSupportGooglePlay() {
        int googlePlayServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(VelravikApplication.get());
        return googlePlayServicesAvailable == ConnectionResult.SUCCESS;
    }

    /**
     * Forwards every activity result to each platform in turn. googlePlatform is touched only
     * under the same Play check that created it, since it is null otherwise.
     */
    private void authOnActivityResult(int requestCode, int resultCode, Intent data) {

        qqPlatform.authOnActivityResult(requestCode, resultCode, data);
        weixinPlatform.authOnActivityResult(requestCode, resultCode, data);
        weiboPlatform.authOnActivityResult(requestCode, resultCode, data);
        twitterPlatform.authOnActivityResult(requestCode, resultCode, data);
        facebookPlatform.authOnActivityResult(requestCode, resultCode, data);
        if(isSupportGooglePlay()){
            googlePlatform.authOnActivityResult(requestCode, resultCode, data);
        }
    }

    private void initData() {
        loginPre = new LoginPresenterImpl(this);
        loginPre.getCurrentCountryCode();

        // Prefills the last account only when that cached user's is_perfect flag is set, and puts
        // the cursor at the end of the name.
        if (UserCache.getCache().getLastestLoginUser() != null&&UserCache.getCache()
                .getLastestLoginUser().getIs_perfect()) {
            edtAcc.setText(UserCache.getCache()
                    .getLastestLoginUser().getAccountName());
            edtAcc.setSelection(UserCache.getCache()
                    .getLastestLoginUser().getAccountName().length());
        }




        // Runs after the cache prefill, so a username extra from toLoginActivityregist wins over
        // the cached name.
        if (getIntent() != null && getIntent().getStringExtra("username") != null)
            edtAcc.setText(getIntent().getStringExtra("username"));


        thirdLoginPresenter =new ThirdLoginPresenter(this);
    }

    private void initViews() {
        btnCommit.setText(R.string.login);

        // The delete icon shows only while the field has focus and holds text. Gaining focus with
        // text also hides the error row.
        edtAcc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edtAcc.getText().toString())) {
                    imgDeleteAcc.setVisibility(View.VISIBLE);
                    illegalLayout.setVisibility(View.GONE);
                } else
                    imgDeleteAcc.setVisibility(View.GONE);
            }
        });
        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(edtPwd.getText().toString()))
                    imgDeletePwd.setVisibility(View.VISIBLE);
                else
                    imgDeletePwd.setVisibility(View.GONE);
            }
        });
        addUsernameTextWatcher();

        // Uses INVISIBLE rather than GONE, so the hidden rows keep their space in the layout.
        if(!hasThirdLogin){
            thirdAccRl.setVisibility(View.INVISIBLE);
            thirdForeignAccRl.setVisibility(View.INVISIBLE);
            btnMoreLogin.setVisibility(View.INVISIBLE);
        }


    }

    @OnClick(2131296502)
    void onClickQQLogin(){
        // Starts authorization on the qq platform and attaches the shared authListener, whose
        // onSuccess passes the token to thirdLoginPresenter.
        qqPlatform.authorize();
        qqPlatform.setAuthListener(authListener);
    }

    @OnClick(R.id.btn_wx_login)
    void onClickWXLogin() {
        // Authorization starts only when isWXinstall finds the package; otherwise a toast says it
        // is not installed.
        if(isWXinstall()) {
            weixinPlatform.authorize();
            weixinPlatform.setAuthListener(authListener);
        }else   ToastUtil.showToast(VelravikApplication.mContext,R.string.not_install_weixin);
    }

    /**
     * Walks every installed package looking for an exact name match. A null list counts as not
     * installed.
     */
    private boolean isWXinstall(){
        String packageName="com.tencent.mm";
        PackageManager packageManager=getPackageManager();
        List<PackageInfo> pinfo=packageManager.getInstalledPackages(0);
        if(pinfo!=null){
            for(int i=0;i<pinfo.size();i++){
                if(pinfo.get(i).packageName.equals(packageName))
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.btn_weibo_login)
    void onClickWeiboLogin(){
        weiboPlatform.authorize();
        weiboPlatform.setAuthListener(authListener);
    }

    @OnClick(R.id.btn_more_login)
    void onClicMoreLogin(){
        // One dialog offers every provider. Each branch repeats the matching button handler,
        // including the install and Play checks. Every choice, CANCEL included, ends by dismissing
        // the dialog.
        ThirdLoginDialog.create(this).onDialogClick(new ThirdLoginDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(ThirdLoginDialog dialog, View btn, ThirdLoginDialog.BUTTON which) {
                if (which != ThirdLoginDialog.BUTTON.CANCEL) {
                    if (which == ThirdLoginDialog.BUTTON.WEIXIN) {
                        if(isWXinstall()) {
                            weixinPlatform.authorize();
                            weixinPlatform.setAuthListener(authListener);
                        }else   ToastUtil.showToast(VelravikApplication.mContext,R.string.not_install_weixin);
                    }
                    else if(which == ThirdLoginDialog.BUTTON.QQ) {
                        qqPlatform.authorize();
                        qqPlatform.setAuthListener(authListener);
                    } else if(which == ThirdLoginDialog.BUTTON.WEIBO){
                        weiboPlatform.authorize();
                        weiboPlatform.setAuthListener(authListener);
                    } else if(which == ThirdLoginDialog.BUTTON.TWITTER) {
                        twitterPlatform.authorize();
                        twitterPlatform.setAuthListener(authListener);
                    } else if (which == ThirdLoginDialog.BUTTON.GOOGLE) {
                            if(isSupportGooglePlay()){
                            googlePlatform.authorize();
                            googlePlatform.setAuthListener(authListener);
                        }   else ToastUtil.showToast(getApplicationContext(), R.string.not_support_google);
                    }else if (which == ThirdLoginDialog.BUTTON.FACEBOOK) {
                        facebookPlatform.authorize();
                        facebookPlatform.setAuthListener(authListener);
                    }
                }
                dialog.dismiss();

            }
        }).show();
    }

    @OnClick(R.id.btn_twitter_login)
    void onClickTwitter() {
        twitterPlatform.authorize();
        twitterPlatform.setAuthListener(authListener);
    }

    @OnClick(R.id.btn_google_login)
    void onClickGoogle() {
        // Same Play check as in initThirdPlatForm, because googlePlatform is null when Play
        // services are unavailable.
        if(isSupportGooglePlay()){
            googlePlatform.authorize();
            googlePlatform.setAuthListener(authListener);
    }   else ToastUtil.showToast(getApplicationContext(), R.string.not_support_google);
    }

    @OnClick(R.id.btn_facebook_login)
    void onClickFacebook() {
        facebookPlatform.authorize();
        facebookPlatform.setAuthListener(authListener);

    }

    /**
     * onActivityResult matches request code 1 to read the picked CountryCode back from the
     * COUNTRYCODE extra.
     */
    @OnClick(R.id.country_btn)
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        startActivityForResult(intent, 1);
    }

    /**
     * Flips between the two states and swaps the eye icon and the input type to match. The last
     * line puts the cursor back at the end of the text after the input type changes.
     */
    @OnClick(R.id.img_pwd_visible)
    void setPasswordVisible() {
        if (pwdVisibility == SetPasswordActivity.PwdVisibility.INVISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.VISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_on);
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (pwdVisibility == SetPasswordActivity.PwdVisibility.VISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_off);
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        edtPwd.setSelection(edtPwd.getText().length());
    }

    @OnClick(R.id.commit)
    void commit() {
        // Hides both delete icons, then hands the raw field text and the locale tag from
        // getSystemLanguage to the presenter.
        imgDeleteAcc.setVisibility(View.GONE);
        imgDeletePwd.setVisibility(View.GONE);
        loginPre.verifyAccountPassword(edtAcc.getText().toString(), edtPwd.getText().toString(),getSystemLanguage());
    }

    /**
     * Maps the device locale's language to a fixed tag, ignoring case. Chinese splits on country:
     * zh_TW gives ZH-HANT-TW, while zh_CN or zh_HK give ZH-HANS-CN. An unlisted language such as
     * pt falls back to EN-US.
     */
    public String getSystemLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language.equalsIgnoreCase("ja") ? "JA-JP" :
                language.equalsIgnoreCase("en") ? "EN-US" :
                        language.equalsIgnoreCase("ko") ? "KO-KR" :
                                language.equalsIgnoreCase("fr") ? "FR-FR" :
                                        language.equalsIgnoreCase("es") ? "ES-ES" :
                                                language.equalsIgnoreCase("it") ? "IT-IT" :
                                                        language.equalsIgnoreCase("ru") ? "RU-RU" :
                                                                language.equalsIgnoreCase("pl") ? "PL-PL" :
                                                                        language.equalsIgnoreCase("de") ? "DE-DE" :
                                                                                language.equalsIgnoreCase("cs") ? "CS-CS"
                                                                                        : language.equalsIgnoreCase("zh") ?
                                                                                        (country.equalsIgnoreCase("TW") ? "ZH-HANT-TW" : "ZH-HANS-CN") : "EN-US";

    }

    @OnClick(R.id.tv_forgotpwd)
    void onClickForgotPwd() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Passes the current account text, possibly empty, as the username extra.
        intent.putExtra("username", edtAcc.getText().toString());
        startActivity(intent);
    }


    @OnClick(R.id.create_newacc)
    void onClickCreateAcc() {

        Intent intent = new Intent(this, RegistActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.img_delete_account)
    void onClickDeleteAvv() {
        edtAcc.setText("");
    }

    @OnClick(R.id.img_delete_pwd)
    void onClickDeletePwd() {
        edtPwd.setText("");
    }

    /**
     * Wires both fields so the commit button is enabled only while both fields hold text.
     */
    private void addUsernameTextWatcher() {

        edtAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit of the account field and asks the presenter to load the
                // earlier-account history for edtAcc.
                loginPre.loadHistoryAcc(LoginActivity.this, edtAcc);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The presenter re-checks the account type on every change, before the button
                // state is worked out.
                loginPre.verifyAccountType(edtAcc.getText().toString());
                if (!TextUtils.isEmpty(edtPwd.getText().toString()) && !TextUtils.isEmpty(edtAcc.getText().toString())) {
                    setCommitButtonEnabl(true);

                } else {
                    // If either field is empty, the password is cleared, so emptying the account
                    // also wipes a typed password. That clear fires edtPwd's own watcher, which
                    // disables the button again.
                    edtPwd.setText("");
                    setCommitButtonEnabl(false);
                }

                if (TextUtils.isEmpty(edtAcc.getText().toString()))
                    imgDeleteAcc.setVisibility(View.GONE);
                else
                    imgDeleteAcc.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtAcc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done on the account field only moves the cursor to the start. Returning
                    // false lets the keyboard's default handling go on.
                    edtAcc.setSelection(0);
                }
                return false;
            }
        });
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any password edit hides the error row from the previous attempt.
                hideIllegalLayout();
                if (!TextUtils.isEmpty(edtPwd.getText().toString()) && !TextUtils.isEmpty(edtAcc.getText().toString())) {
                    setCommitButtonEnabl(true);
                } else {
                    setCommitButtonEnabl(false);
                }

                if (TextUtils.isEmpty(edtPwd.getText().toString()))
                    imgDeletePwd.setVisibility(View.GONE);
                else
                    imgDeletePwd.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password field closes the keyboard and calls commit directly, the
                // same path as the button, whatever the button's enabled state.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginPre.hideSoftKeyboard(LoginActivity.this);
                    commit();
                }
                return false;
            }
        });

    }

    /**
     * Keeps the enabled state and the look in step: the selector drawable with login_text color
     * when enabled, the unable shape with gray when not.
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
     * A new thread posts runnable to the main looper, so loading() runs on the UI thread whichever
     * thread the presenter calls from.
     */
    @Override
    public void showLoading() {
        new Thread() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }.start();
    }

    /**
     * Same pattern as showLoading, posting runnable2 so cancelLoading() runs on the UI thread.
     */
    @Override
    public void hideLoading() {
        new Thread() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(runnable2);
            }
        }.start();
    }

    /**
     * Kept as fields, so showLoading and hideLoading post the same instances each time.
     */
    final Runnable runnable = new Runnable() {
        public void run() {
            loading();
        }
    };

    final Runnable runnable2 = new Runnable() {
        public void run() {
            cancelLoading();
        }
    };

    @Override
    public void thirdstartVerifyCodeActivity(String username,int verifytype){
        // Uses the username from the third-party flow but the password currently in edtPwd.
        InputVerifycodeActivity.start(this, username, edtPwd.getText().toString(), verifytype, countryCode);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // Needs a non-null region code. Glide loads the flag when a URL is set; otherwise the flag
        // view is removed from the layout.
        if (countryCode != null && countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());

            if (!countryCode.getFlagUrl().isEmpty())
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            else
                imgCountryFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        // Sets the error row's right margin to -190 dp (-150 - 40), converted to pixels by
        // DensityUtil; hideCountry uses -300 dp (-140 - 20 - 140) instead.
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -150 - 40);
    }

    @Override
    public void hideCountry() {
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -140 - 20 - 140);
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void notifyIncorrectAccountPassword(String error) {
        illegalLayout.setVisibility(View.VISIBLE);
        // Only accnull and pwdnull map to messages. Any other code shows the row with whatever
        // text it already holds.
        if (error.equals("accnull")) {

            tvIllegal.setText(R.string.acc_null);
        } else if (error.equals("pwdnull")) {

            tvIllegal.setText(R.string.pwd_null);
        }
    }

    @Override
    public void notifyloginResult(String result) {
        // SUCCESS opens MainActivity and closes this screen. Any other string is shown as-is as
        // the error text.
        if (result.equals("SUCCESS")) {

            Log.e("USER", UserCache.getCache().getUser().getAccountName());
            MainActivity.toMainActivity(this);
            finish();
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void hideIllegalLayout() {
        // INVISIBLE keeps the row's space reserved in the layout.
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {
        // Stores the code, then picks the row by phone code: 86 shows thirdAccRl, any other value
        // thirdForeignAccRl. The layout listener may reset both rows on its next pass while
        // hasThirdLogin is false.
        countryCode = code;
        Log.e("CountryCode", code.getRegionCode() + code.getRegionName() + code.getPhoneCode());
        if (code.getPhoneCode().equals("86")) {
            thirdAccRl.setVisibility(View.VISIBLE);
            thirdForeignAccRl.setVisibility(View.INVISIBLE);
        } else {
            thirdAccRl.setVisibility(View.INVISIBLE);
            thirdForeignAccRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void selectHistoryUser() {
        // Closes the history drop-down and moves focus to the password field.
        edtAcc.dismissDropDown();
        edtPwd.requestFocus();
    }

    @Override
    public void startVerifyCodeActivity(int verifytype) {
        // Uses both typed fields and the current countryCode.
        InputVerifycodeActivity.start(this, edtAcc.getText().toString(), edtPwd.getText().toString(), verifytype, countryCode);
    }

    @Override
    public void sendCodeErrorTips() {
        Toast.makeText(this, "", Toast.LENGTH_LONG);
    }

    /**
     * Runs on every layout pass of the root and switches between a compact arrangement and a full
     * one.
     */
    private void setLayoutSoftInput() {
        final RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        final RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // a large height difference means the soft keyboard is showing
                int heightDiff = loginLayout.getRootView().getHeight() - loginLayout.getHeight();
                // Example: a root view of 1920 px and a layout of 1100 px give 820, which is above
                // 300. The title and fields then move up to 40 dp and 35 dp margins, and the
                // slogan and third-party rows hide. The threshold is in raw pixels, not dp.
                if (heightDiff > 300) {
                    tvTitleLayoutParams.setMargins(tvTitleLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 40)
                            , tvTitleLayoutParams.rightMargin, tvTitleLayoutParams.bottomMargin);
                    edtLayoutParams.setMargins(edtLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 35)
                            , edtLayoutParams.rightMargin, edtLayoutParams.bottomMargin);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    tvSlogan.setVisibility(View.INVISIBLE);
                    thirdAccRl.setVisibility(View.INVISIBLE);
                    thirdForeignAccRl.setVisibility(View.INVISIBLE);
                } else {
                    // Keyboard closed: restores the 100 dp and 60 dp margins and the slogan. It
                    // then shows the third-party row chosen by phone code, but only while
                    // hasThirdLogin is set.
                    tvTitleLayoutParams.setMargins(tvTitleLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 100)
                            , tvTitleLayoutParams.rightMargin, tvTitleLayoutParams.bottomMargin);
                    edtLayoutParams.setMargins(edtLayoutParams.leftMargin, DensityUtil.dptopx(LoginActivity.this, 60)
                            , edtLayoutParams.rightMargin, edtLayoutParams.bottomMargin);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    tvSlogan.setVisibility(View.VISIBLE);

                    if(hasThirdLogin){
                        // A country code with no phone code leaves both rows as they were.
                        if(countryCode != null&&countryCode.getPhoneCode() != null) {
                            if (countryCode.getPhoneCode().equals("86")) {
                                thirdAccRl.setVisibility(View.VISIBLE);
                                thirdForeignAccRl.setVisibility(View.INVISIBLE);
                            } else {
                                thirdForeignAccRl.setVisibility(View.VISIBLE);
                                thirdAccRl.setVisibility(View.INVISIBLE);
                            }
                        }


                    }else{
                        thirdAccRl.setVisibility(View.INVISIBLE);
                        thirdForeignAccRl.setVisibility(View.INVISIBLE);
                        btnMoreLogin.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result with request code 1 and data is read as a country pick from
        // SelectCountryActivity. The third-party auth results are forwarded afterwards in every case.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // Reads back the CountryCode that SelectCountryActivity put under COUNTRYCODE. If that
            // is null, countryCode becomes null and the country views keep their old content.
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            if (countryCode != null) {
                if (countryCode.getPhoneCode() != null) {
                    tvphoneCode.setText("+" + countryCode.getPhoneCode());

                    // Same phone-code rule as noyifyCurrentCountryCode: 86 picks the domestic row,
                    // any other code the foreign row.
                    if(countryCode.getPhoneCode().equals("86")){
                        thirdAccRl.setVisibility(View.VISIBLE);
                        thirdForeignAccRl.setVisibility(View.INVISIBLE);
                    }else{
                        thirdAccRl.setVisibility(View.INVISIBLE);
                        thirdForeignAccRl.setVisibility(View.VISIBLE);
                    }

                }

                // Flag handling matches showCountryCode: an empty URL removes the flag view.
                if (!countryCode.getFlagUrl().isEmpty())
                    Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
                else
                    imgCountryFlag.setVisibility(View.GONE);
            }

        }
        authOnActivityResult(requestCode, resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetDeveloperAcc(String appId, String appScope,String redirectUri){
        // Only logs the values; no sign-in step starts here.
        Log.e("LOGINACTIVITY", "onGetDeveloperAcc------appId : " + appId +" appScope: "+appScope +" redirectUri: "+redirectUri);
    }

    @Override
    public void onGetVelravikToken(String accessToken,String username,String userid,int isPerfect){
        // Success in the third-party flow goes straight to MainActivity; isPerfect is only logged.
        Log.e("LOGINACTIVITY", "onGetVelravikToken------isPerfect: " + isPerfect);
        MainActivity.toMainActivity(this);
        finish();
    }

    @Override
    public void onError(String error) {
        // Shows the presenter's error text as a toast on the application context.
        ToastUtil.showToast(getApplicationContext(), error);
    }
}
