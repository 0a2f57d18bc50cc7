/*
 * Collects a new password for either a registration or a password-reset flow, using the account,
 * verification code and verify type that the launching intent supplies. Each text change clears
 * the error row and enables the commit button only when the field is non-empty. Commit, from the
 * button or the keyboard's Done action, sends the text to the presenter's verifyPassword. The
 * presenter answers through notifyIllegalPassword, which either shows a length message or calls
 * createAccount, and the outcome returns through notifyCreateAccountResult. A global-layout
 * listener watches the root height and shifts the title and input up while the soft keyboard is
 * open.
 */
package com.velravik.video.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.superapp.R;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.view.forgotpwd.ForgotPasswordActivity;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DensityUtil;
import com.velravik.video.util.ToastUtil;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView, IAgreementView {

    @BindView(R.id.activity_setpwd)
    RelativeLayout setPwdLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_set_pwd)
    AutoCompleteTextView edtSetpwd;
    @BindView(R.id.img_pwd_visible)
    ImageView imgPwdVisible;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    RelativeLayout returnLoginLayout;//返回登录
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    /**
     * Does both the password check and the account request. It is created in initViews with this
     * activity as its view, so its results come back through the ISetPasswordView callbacks below.
     */
    private SetPasswordPresenterImpl setPwdPre;//设置个人密码

    /**
     * These three fields are static, so they belong to the class, not to one screen instance. Each
     * new instance overwrites them in initViews from its own intent.
     */
    private static String username;//上一个页面传过来的username
    private static String verifycode;//上一个页面传过来的验证码
    /**
     * Holds -1 when the intent has no "verifytype" extra. Any value other than
     * ForgotPasswordActivity.USER_FIND_PWD_VERIFY is handled as registration by initData and
     * notifyIllegalPassword.
     */
    private static int VERIFY_TYPE = -1;//验证方式，注册或忘记密码

    // 协议相关变量
    private AgreementPresenter mAgreementPresenter;
    /**
     * Read from the application in initData on the registration path, or replaced by
     * onGetAgreementInfoSuccess. Only its version is used, as an argument to createAccount.
     */
    private AgreementInfo mAgreementInfo;


    public enum PwdVisibility {VISIBLE, INVISIBLE}//密码是否可见

    /**
     * Toggled by setPasswordVisible. Starting at INVISIBLE means the first tap reveals the text.
     */
    private PwdVisibility pwdVisibility = PwdVisibility.INVISIBLE;//当前密码可见状态



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // Order matters. bind must come first because initViews touches bound views, and initViews
        // must run before initData because it sets VERIFY_TYPE, which initData reads.
        initViews();
        setLayoutSoftInput();
        initData();
    }

    private void initData() {
        // A reset shows the reset title and loads no agreement. Every other verify type shows the
        // set-password title and takes the agreement info cached on the application.
        if (VERIFY_TYPE == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
            tvTitle.setText(R.string.resetpwd);
        } else {
            // 如果是注册，则设置标题为设置密码，并且拿到协议信息
            tvTitle.setText(R.string.set_pwd);
            mAgreementInfo = VelravikApplication.get().getAgreementInfo();
        }
    }

    private void initViews() {
        // getStringExtra yields null when a key is absent, and that null is passed on to
        // createAccount unchanged.
        username = getCurrentIntent().getStringExtra("account");
        verifycode = getCurrentIntent().getStringExtra("verifycode");
        VERIFY_TYPE = getCurrentIntent().getIntExtra("verifytype", -1);

        setPwdPre = new SetPasswordPresenterImpl(this);
        edtSetpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit clears an earlier error message before the button state is recomputed.
                hideIllegalLayout();
                // Deleting the last character leaves an empty string, which disables commit, so a
                // blank password cannot be submitted from the button.
                if (TextUtils.isEmpty(edtSetpwd.getText().toString())) {
                    setCommitButtonEnabl(false);
                } else {
                    setCommitButtonEnabl(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtSetpwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Done hides the keyboard and then runs the same validation as the commit button.
                // Returning false lets the editor's default handling go ahead as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setPwdPre.hideSoftKeyboard(SetPasswordActivity.this);
                    commit();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.img_pwd_visible)
    void setPasswordVisible() {
        if (pwdVisibility == PwdVisibility.INVISIBLE) {
            pwdVisibility = PwdVisibility.VISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_on);
            // The visible-password variation shows plain characters, while the branch below
            // restores masking. The icon is swapped to match the new state.
            edtSetpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (pwdVisibility == PwdVisibility.VISIBLE) {
            pwdVisibility = PwdVisibility.INVISIBLE;
            imgPwdVisible.setImageResource(R.drawable.eye_off);
            edtSetpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the caret, so it is placed back after the last
        // character.
        edtSetpwd.setSelection(edtSetpwd.getText().length());
    }

    /**
     * Only starts validation. Account creation happens later, when the presenter reports
     * PWD_ACCESS to notifyIllegalPassword.
     */
    @OnClick(R.id.commit)
    void commit() {

        //验证密码格式
        setPwdPre.verifyPassword(edtSetpwd.getText().toString());

    }


    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        // Opens login and finishes this screen, so Back does not return to the password form.
        Intent intent = new Intent(SetPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Sets the enabled state and the look together, so a disabled button is also drawn with the
     * unable shape and gray text.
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
    public void notifyIllegalPassword(SetPasswordPresenterImpl.IllegalType type) {
        // PWD_LESS6 and PWD_MORE20 show their message in the error row. PWD_ACCESS means the text
        // passed and the request is sent. Any other type changes nothing.
        if (type == SetPasswordPresenterImpl.IllegalType.PWD_LESS6) {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(R.string.password_login_error_tips_less6);
        } else if (type == SetPasswordPresenterImpl.IllegalType.PWD_MORE20) {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(R.string.password_login_error_tips_more20);
        } else if (type == SetPasswordPresenterImpl.IllegalType.PWD_ACCESS) {
            //创建账号
            if (VERIFY_TYPE == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
                // The reset path sends an empty agreement version. The registration branch sends
                // the loaded version, or an empty string when none is loaded.
                setPwdPre.createAccount(
                        username
                        , edtSetpwd.getText().toString()
                        , verifycode
                        , " ", "", VERIFY_TYPE);
            } else {
                setPwdPre.createAccount(
                        username
                        , edtSetpwd.getText().toString()
                        , verifycode
                        , " ", mAgreementInfo != null ? mAgreementInfo.getAgreementVer() : "", VERIFY_TYPE);
            }

        }
    }


    @Override
    public void notifyCreateAccountResult(String result) {
        // Result must be non-null, because equals is called on it. Only the exact "SUCCESS" string
        // counts as success; any other string is shown as the error text.
        if (result.equals("SUCCESS")) {
            // On success the entered username is passed to the login screen, and a success toast
            // is shown.
            LoginActivity.toLoginActivityregist(SetPasswordActivity.this, username);
            ToastUtil.showToast(getApplicationContext(), R.string.success);
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }


    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    private void setLayoutSoftInput() {
        // The same two LayoutParams objects are captured once and mutated on every layout pass,
        // then reapplied so the change takes effect.
        final RelativeLayout.LayoutParams tvTitleLayoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        final RelativeLayout.LayoutParams edtLayoutParams = (RelativeLayout.LayoutParams) edtLayout.getLayoutParams();
        setPwdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height of the whole window minus the height of this layout. For example, a root
                // of 1920 px with the layout at 1100 px gives 820.
                int heightDiff = setPwdLayout.getRootView().getHeight() - setPwdLayout.getHeight();
                // Above 300 px the compact branch runs: 820 from the example above selects it,
                // while an equal height giving 0 restores the full layout.
                if (heightDiff > 300) {//认为软件盘弹起或收起
                    // 认为软件盘弹起
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 40);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 35);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    // The return-to-login link is hidden while the keyboard takes up the space and
                    // shown again when it closes.
                    returnLoginLayout.setVisibility(View.INVISIBLE);
                } else {
                    // 认为软件盘收起
                    tvTitleLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 100);
                    edtLayoutParams.topMargin = DensityUtil.dptopx(SetPasswordActivity.this, 60);
                    tvTitle.setLayoutParams(tvTitleLayoutParams);
                    edtLayout.setLayoutParams(edtLayoutParams);
                    returnLoginLayout.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo info) {
        // Replaces the agreement info read in initData, so a later registration request uses this
        // version.
        mAgreementInfo = info;
    }

    /**
     * The remaining agreement callbacks are empty and have no effect on this screen.
     */
    @Override
    public void onGetAgreementInfoFailed() {

    }

    @Override
    public void onNeedConfirmAgreement(boolean needConfirm, AgreementInfo info) {

    }

    @Override
    public void onAcceptAgreement() {

    }

    @Override
    public void onRejectAgreement() {

    }
}
