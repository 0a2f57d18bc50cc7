/*
 * Runs the forgot-password entry screen as the view for VerifyAccountPresenterImpl. As the user
 * types an account, the presenter classifies it and shows or hides the country selector through
 * callbacks. Commit asks the presenter to check the account and send a code. The presenter reports
 * back through the IForgotPasswordView methods: it shows and hides the progress dialog, reports
 * the detected country code, and returns a send result that either opens InputVerifycodeActivity
 * or shows a message. A global layout listener works out whether the soft keyboard is open from
 * the height difference and moves the title and input to match.
 */
package com.velravik.video.account.view.forgotpwd;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.superapp.R;
import com.velravik.video.account.complaint.AccComplaintActivity;
import com.velravik.video.account.presenter.IVerifyAccountPresenter;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.InputVerifycodeActivity;
import com.velravik.video.account.view.SelectCountryActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DensityUtil;

public class ForgotPasswordActivity extends BaseActivity implements IForgotPasswordView {


    @BindView(R.id.tv_acc_abandon)
    TextView tvAbandon;
    @BindView(R.id.activity_forgotpwd)
    RelativeLayout forgotPwdLayout;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.return_tologin)
    RelativeLayout returnLoginLayout;
    @BindView(R.id.tv_forgottips)
    TextView tvForgotTips;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    @BindView(com.bd.update.R.id.title)
    TextView tvTitle;

    private IVerifyAccountPresenter verifyAccPre;
    private String mUsername = "";
    @BindView(R.id.img_delete_account)
    ImageView imgDeleteAcc;
    @BindView(R.id.edt_forgot_account)
    AutoCompleteTextView edtForgotAcc;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    /**
     * Starts as an empty CountryCode and is replaced by the presenter's detected code or by the
     * user's pick. showCountryCode checks getRegionCode for null before showing it.
     */
    private CountryCode countryCode = new CountryCode();
    @BindView(R.id.commit)
    Button btnCommit;

    /**
     * This verify type is sent with the account to InputVerifycodeActivity after a code has been
     * sent.
     */
    public static int USER_FIND_PWD_VERIFY = 2;
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // initViews must run before resumeData, because setting the saved username fires the text
        // watcher, and the watcher calls verifyAccPre.
        initViews();
        resumeData();
        setLayoutSoftInput();
    }


    private void initViews() {
        verifyAccPre = new VerifyAccountPresenterImpl(this);
        //自动获取国家编码，结果通过回调返回
        verifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();
        View v = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);
        // The progress dialog is built once around progressbar_layout and reused for every send.
        dialog = new AlertDialog.Builder(this).setView(v).create();
    }

    private void resumeData() {
        if (getIntent() != null) {
            // A missing extra gives null, which the isEmpty check below treats like an empty name.
            mUsername = getIntent().getStringExtra("username");
        }
        if (!TextUtils.isEmpty(mUsername)) {
            edtForgotAcc.setText(mUsername);
            // Puts the cursor at the end of the restored username.
            edtForgotAcc.setSelection(mUsername.length());
        }
        edtForgotAcc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The clear icon shows only while the field has focus and holds text.
                if (b && !TextUtils.isEmpty(edtForgotAcc.getText().toString())) {
                    imgDeleteAcc.setVisibility(View.VISIBLE);
                } else {
                    imgDeleteAcc.setVisibility(View.GONE);
                }
            }
        });
    }


    @OnClick(R.id.tv_acc_abandon)
    void onClickAccAbandon(){
        AccComplaintActivity.startActivity(this,countryCode);
    }

    @OnClick(R.id.commit)
    void commit() {
        imgDeleteAcc.setVisibility(View.GONE);
        // Sends the current text and country code to the presenter. The outcome comes back through
        // sendVerifycodeResult or notifyIllegalAccount.
        verifyAccPre.verifyAccountLegal(edtForgotAcc.getText().toString(), VerifyAccountPresenterImpl.FORGOT_SEND_CODE, countryCode);
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        // Uses request code 1. onActivityResult does not check the request code, so any OK result
        // is read as a country pick.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.img_delete_account)
    void onClickDeleteAcc() {
        // Clearing the text fires the watcher, which hides this icon and disables commit.
        edtForgotAcc.setText("");
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        this.finish();
    }


    private void addUsernameTextWatcher() {
        edtForgotAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // beforeTextChanged still sees the old text. onTextChanged runs next with the new
                // text and sets the final button state.
                if (TextUtils.isEmpty(edtForgotAcc.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The presenter reclassifies the account on every keystroke, which may lead to
                // showCountryCode, showCountryFlag or hideCountry.
                verifyAccPre.verifyAccountType(edtForgotAcc.getText().toString());
                if (TextUtils.isEmpty(edtForgotAcc.getText().toString())) {
                    imgDeleteAcc.setVisibility(View.GONE);
                    //按钮不能点
                    setCommitButtonEnabl(false);

                } else {
                    //按钮能点
                    setCommitButtonEnabl(true);
                    imgDeleteAcc.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Keeps the enabled state, background and text color in step, so a disabled button also looks
     * disabled.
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

    private void setLayoutSoftInput() {

        // The params objects are fetched once and changed in place on each layout pass, then set
        // again so the views lay out with the new margins.
        final RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        final RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
        forgotPwdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // a large height difference means the soft keyboard is showing
                int heightDiff = forgotPwdLayout.getRootView().getHeight() - forgotPwdLayout.getHeight();
                Log.e("forgotPwdLayoutActivity", "forgotPwdLayout.getRootView().getHeight() " + forgotPwdLayout.getRootView().getHeight() + " heightDiff "
                        + heightDiff);
                // A difference over 300 px counts as keyboard open, and one under 100 px as
                // closed. Between those values nothing changes. For example, a root of 1920 px and
                // a layout of 1100 px give 820, so the title moves up to 40 dp and the input to 35
                // dp.
                if (heightDiff > 300) {
                    Log.e("forgotPwdLayoutActivity", "keyboard opened" + tvTitleLayoutParams.topMargin + " " + tvTitleLayoutParams.topMargin);
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 40);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 35);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    returnLoginLayout.setVisibility(View.INVISIBLE);
                    tvForgotTips.setVisibility(View.INVISIBLE);
                }

                if (heightDiff < 100) {
                    Log.e("forgotPwdLayoutActivity", "keyboard closed" + tvTitleLayoutParams.topMargin + " " + tvTitleLayoutParams.topMargin);
                    Log.e("forgotPwdLayoutActivity", "keyboard closed");
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 100);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(ForgotPasswordActivity.this, 60);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    returnLoginLayout.setVisibility(View.VISIBLE);
                    tvForgotTips.setVisibility(View.VISIBLE);
                }
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // With RESULT_OK, data is expected to carry a COUNTRYCODE extra. The phone code is
            // shown with a leading plus sign.
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            // An empty flag URL hides the flag image instead of loading it.
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendVerifycodeResult(String result) {
        // Only the exact string "SUCCESS" goes on to code entry; any other string is shown as the
        // error text.
        if (result.equals("SUCCESS")) {
            Intent intent = new Intent(this, InputVerifycodeActivity.class);
            intent.putExtra("account", edtForgotAcc.getText().toString());
            intent.putExtra("verifytype", USER_FIND_PWD_VERIFY);
            intent.putExtra("countryCode", countryCode);
            startActivity(intent);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {
        // Receives the country code the presenter detected after getCurrentCountryCode was called
        // in initViews.
        this.countryCode = code;
    }

    @Override
    public void hideCountry() {
        countryLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams paramsIllegal = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        // The negative margin is written into the existing params without setLayoutParams, so it
        // takes effect at the next layout pass. showCountryCode sets -190 dp instead.
        paramsIllegal.rightMargin = DensityUtil.dptopx(this, -300);
    }

    @Override
    public void hideIllegalLayout() {
        // INVISIBLE keeps the layout's space, so the other views do not shift.
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        if (countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        RelativeLayout.LayoutParams paramsIllegal = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        paramsIllegal.rightMargin = DensityUtil.dptopx(this, -190);
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType type) {
        illegalLayout.setVisibility(View.VISIBLE);
        // The type argument is not read, so every illegal type shows the same acc_illegal message.
        tvIllegal.setText(R.string.acc_illegal);
    }

}
