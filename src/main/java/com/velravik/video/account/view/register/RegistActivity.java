/*
 * Runs the account-registration screen. The user types an account, can pick a country through
 * SelectCountryActivity, and taps commit, which passes the text and the current CountryCode to a
 * VerifyAccountPresenterImpl that was given this activity as its view. Results come back through
 * the IRegistView callbacks below. These show or hide the country and error areas, show or dismiss
 * a progress dialog and, on "SUCCESS", open the code-entry screen. At startup an
 * AgreementPresenter fetches agreement info, and the screen closes if that fails or the user
 * declines the blocking dialog. A global-layout listener tightens the margins and hides the bottom
 * area while the keyboard takes up space.
 */
package com.velravik.video.account.view.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.superapp.R;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.DanaWebViewActivity;
import com.velravik.video.account.view.InputVerifycodeActivity;
import com.velravik.video.account.view.SelectCountryActivity;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ActivityUtil;
import com.velravik.video.util.DensityUtil;

public class RegistActivity extends BaseActivity implements IRegistView, IAgreementView {

    /**
     * Sent as the "TITLE" extra to DanaWebViewActivity, by seeService and seePrivate respectively.
     */
    public static final String SERVICE_HTML = "service.html";
    public static final String PRIVATE_HTML = "private.html";
    /**
     * Passed as the "verifytype" extra when a successful send opens InputVerifycodeActivity.
     */
    public static final int USER_REGIST_VERIFY = 1;

    @BindView(R.id.activity_regist)
    RelativeLayout registLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_create_account)
    AutoCompleteTextView edtCreateAcc;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.tv_private)
    TextView tvPrivate;
    @BindView(R.id.return_tologin)
    RelativeLayout returnLoginLayout;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    /**
     * Progress dialog built in initViews from progressbar_layout, and shown and dismissed by the
     * send-verify-code callbacks.
     */
    AlertDialog dialog;
    /**
     * Looked up on the first hideSoftKeyboard call and reused after that.
     */
    InputMethodManager inputMethodManager;
    private int softinputstate = 0;

    private VerifyAccountPresenterImpl mVerifyAccPre;
    /**
     * Starts as a fresh CountryCode. It is replaced by noyifyCurrentCountryCode or by the one
     * returned from SelectCountryActivity, and commit sends whichever one is current.
     */
    private CountryCode countryCode = new CountryCode();
    /**
     * Kept so that the agreement dialog's agree callback can store it on the application.
     */
    private AgreementInfo mAgreementInfo;
    private AgreementPresenter mAgreementPresenter;


    /**
     * Starts this screen from any Context with a plain Intent that carries no extras.
     */
    public static void toRegistActivity(Context from) {
        Intent intent = new Intent(from, RegistActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // initViews and setLayoutSoftInput both use those views, so they must come after the bind.
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        initViews();
        setLayoutSoftInput();

    }

    private void initViews() {
        // The presenter receives this activity as its view. The current country code is requested
        // at once so that a default can be in place before the user commits.
        mVerifyAccPre = new VerifyAccountPresenterImpl(this);
        mVerifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();
        // Inflated without a parent because it is only used as the content of the progress
        // AlertDialog.
        View view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);
        dialog = new AlertDialog.Builder(this).setView(view).create();

        // The agreement presenter is bound to this view and asked for the agreement URL. Its
        // success and failure callbacks below either show a blocking dialog or close the screen.
        mAgreementPresenter = new AgreementPresenter(this);
        mAgreementPresenter.bind(this);
        mAgreementPresenter.requestAgreementUrl();

    }

    // 根据软键盘是否弹出调整布局
    private void setLayoutSoftInput() {
        // Runs on every layout pass. The root height minus this layout's height measures the space
        // taken by the keyboard. For example, a root of 1920 px and a layout of 1100 px give 820,
        // which is above 300, so the title and input margins drop to 40 dp and 35 dp and the
        // bottom area is hidden. A difference of 300 or less restores 100 dp and 60 dp and shows
        // the bottom area again.
        registLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
                int maxHeight = registLayout.getRootView().getHeight();
                int currentDiff = maxHeight - registLayout.getHeight();
                if (currentDiff > 300) {
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 40);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 35);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    bottomLayout.setVisibility(View.INVISIBLE);
                } else {
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 100);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(RegistActivity.this, 60);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        // The current CountryCode is passed so the picker can start from it. Request code 1 is
        // used, but onActivityResult does not check request codes.
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.commit)
    void commit() {
        // The keyboard is hidden first. Then the account text, the REGIST_SEND_CODE mode and the
        // current country code go to the presenter to be checked and sent.
        hideSoftKeyboard(this);
        mVerifyAccPre.verifyAccountLegal(edtCreateAcc.getText().toString(), VerifyAccountPresenterImpl.REGIST_SEND_CODE, countryCode);
    }

    @OnClick(R.id.tv_service)
    void seeService() {
        Intent intent = new Intent();
        intent.putExtra("TITLE", SERVICE_HTML);
        ActivityUtil.startActivityByIntent(this, DanaWebViewActivity.class, intent);
    }

    @OnClick(R.id.tv_private)
    void seePrivate() {
        Intent intent = new Intent();
        intent.putExtra("TITLE", PRIVATE_HTML);
        ActivityUtil.startActivityByIntent(this, DanaWebViewActivity.class, intent);
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        // Closes this screen, which returns to the activity that started it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. The picked CountryCode replaces the current one and its phone
        // code is shown with a leading "+". Its flag is loaded with Glide unless the flag URL is
        // empty, in which case the flag view is hidden.
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 为用户名输入框添加文本改变监听器
    private void addUsernameTextWatcher() {
        // On every text change, the commit button is enabled only when the field is non-empty. The
        // full text also goes to verifyAccountType, so the account type is checked again on each
        // keystroke.
        edtCreateAcc.addTextChangedListener(new TextWatcher() {
            //在用户名文本框文本改变时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(edtCreateAcc.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }
                mVerifyAccPre.verifyAccountType(edtCreateAcc.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sets the enabled flag, background and text colour together. Enabled uses the selector
     * background with login_text; disabled uses the unable shape with gray.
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
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType type) {
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(R.string.acc_illegal);
    }

    @Override
    public void hideCountry() {
        countryLayout.setVisibility(View.INVISIBLE);
        // The margin is written into the view's existing params object, so it applies the next
        // time illegalLayout is laid out.
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -300);
    }

    @Override
    public void showSendVerifycodeProgressBar() {
        dialog.show();
    }

    @Override
    public void hideSendVerifycodeProgressBar() {
        dialog.dismiss();
    }

    @Override
    public void sendVerifycodeResult(String result) {
        // Only the exact string "SUCCESS" moves on: InputVerifycodeActivity receives the typed
        // account, USER_REGIST_VERIFY and the current CountryCode. Any other string is shown
        // unchanged as the error text.
        if (result.equals("SUCCESS")) {
            Intent intent = new Intent(this, InputVerifycodeActivity.class);
            intent.putExtra("account", edtCreateAcc.getText().toString());
            intent.putExtra("verifytype", USER_REGIST_VERIFY);
            intent.putExtra("countryCode", countryCode);
            startActivity(intent);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }

    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        // Only stores the code. Nothing is redrawn here; showCountryCode does the drawing.
        this.countryCode = countryCode;
    }

    @Override
    public void registFailed() {

    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        // The phone code and flag are written only when a region code is present. The error area's
        // right margin is set to -190 dp in either case, compared with -300 dp in hideCountry.
        if (countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        RelativeLayout.LayoutParams illegalLayoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        illegalLayoutParams.rightMargin = DensityUtil.dptopx(this, -190);

    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The manager is fetched once and cached. The hide call runs on a new thread, and any
     * exception it throws is caught and printed, including one from a null current focus.
     */
    public void hideSoftKeyboard(Activity activity) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        inputMethodManager.hideSoftInputFromWindow(
                                activity.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo info) {
        // Stores the info, then shows an AgreementDialog that the back key and outside touches
        // cannot cancel, so the user has to choose. If info is null, the dialog is shown without
        // any URLs. Agreeing saves the info on the application; disagreeing closes this screen.
        mAgreementInfo = info;
        AgreementDialog dialog = new AgreementDialog(this);
        if (mAgreementInfo != null) {
            dialog.setUrl(mAgreementInfo.getAgreementUrl());
            dialog.setPrivacyUrl(info.getAgreementPrivacyUrl());
            dialog.setAgreementUrl(info.getAgreementTermUrl());
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
            @Override
            public void onAgreement() {
                VelravikApplication.get().setAgreementInfo(mAgreementInfo);
            }

            @Override
            public void onDisAgreement() {
                RegistActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onGetAgreementInfoFailed() {
        RegistActivity.this.finish();
    }

    /**
     * Left empty, like the two callbacks below; this screen acts only on the fetch-success and
     * fetch-failed callbacks.
     */
    @Override
    public void onNeedConfirmAgreement(boolean isNeed, AgreementInfo info) {
    }

    @Override
    public void onAcceptAgreement() {

    }

    @Override
    public void onRejectAgreement() {

    }
}
