/*
 * Runs as two stacked instances of one screen. The first instance (isConfirm false) only checks
 * that six characters were typed. It then starts a second instance for a result, passing the typed
 * value as firstPwd along with the same password, device id and reset type. The second instance
 * shows the confirm hint and calls the presenter with firstPwd and the new entry; the presenter
 * answers through onSuccess, onFailure or onValidateFailure. On success the second instance
 * returns RESULT_OK, and the first instance's onActivityResult turns that into its own RESULT_OK
 * and finish, so both steps close together.
 */
package com.velravik.video.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.constant.IntentConstant;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.lock.presenter.IPwdPresenter;
import com.velravik.video.lock.presenter.impl.PwdPresenter;
import com.velravik.video.lock.view.IResetPwdView;
import com.velravik.video.util.ToastUtil;

/**
 * Two steps for a new 6-digit lock password: enter it, then confirm it on a second instance of
 * this screen, which sends it. Reset type: RESET_TYPE_INIT_PWD sets the first password,
 * RESET_TYPE_RESET_PWD changes it (password = old lock password), RESET_TYPE_FIND_PWD resets it
 * (password = account password). RESULT_OK goes back through both steps on success.
 */
public class SetLockPwdActivity extends BaseActivity implements IResetPwdView {
    private static final String EXTRA_FIRST_PWD = "first_pwd";
    /**
     * Used only between the two instances; onActivityResult ignores any other request code.
     */
    private static final int REQUEST_CONFIRM = 0x2713;
    /**
     * Compared exactly against the length of the text; the check counts characters and does not
     * test that they are digits.
     */
    private static final int PWD_LENGTH = 6;

    private String mPassword;
    private String mFirstPwd;
    private String mDeviceId;
    private int mResetType;
    private boolean mIsConfirm;
    private EditText mPwdEt;
    private IPwdPresenter mPresenter;

    public static void startActivity(Context context, String password, String deviceId, int resetType, boolean isConfirm) {
        // firstPwd is null on this path. The entry step never reads it and supplies its own value
        // when it starts the confirm step.
        context.startActivity(buildIntent(context, password, null, deviceId, resetType, isConfirm));
    }

    public static void startActivityForResult(Activity activity, String password, String firstPwd, String deviceId,
                                              int resetType, boolean isConfirm, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, password, firstPwd, deviceId, resetType, isConfirm), requestCode);
    }

    private static Intent buildIntent(Context context, String password, String firstPwd, String deviceId, int resetType, boolean isConfirm) {
        Intent intent = new Intent(context, SetLockPwdActivity.class);
        intent.putExtra(IntentConstant.INTENT_ACTION_PASSWORD, password);
        // Put even when null, in which case getStringExtra yields null in the new instance.
        intent.putExtra(EXTRA_FIRST_PWD, firstPwd);
        intent.putExtra(IntentConstant.INTENT_ACTION_DEVICE_ID, deviceId);
        intent.putExtra(IntentConstant.INTENT_ACTION_RESET_TYPE, resetType);
        intent.putExtra(IntentConstant.INTENT_ACTION_IS_CONFIRM_PWD, isConfirm);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lock_pwd);
        Intent intent = getIntent();
        mPassword = intent.getStringExtra(IntentConstant.INTENT_ACTION_PASSWORD);
        mFirstPwd = intent.getStringExtra(EXTRA_FIRST_PWD);
        mDeviceId = intent.getStringExtra(IntentConstant.INTENT_ACTION_DEVICE_ID);
        // A missing reset type falls back to initial setup, which does not use mPassword.
        mResetType = intent.getIntExtra(IntentConstant.INTENT_ACTION_RESET_TYPE, IntentConstant.RESET_TYPE_INIT_PWD);
        mIsConfirm = intent.getBooleanExtra(IntentConstant.INTENT_ACTION_IS_CONFIRM_PWD, false);
        mPresenter = new PwdPresenter(this);

        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.lock_set_pwd);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_lock_pwd_hint)).setText(mIsConfirm ? R.string.lock_confirm_new_pwd : R.string.lock_input_new_pwd);
        mPwdEt = (EditText) findViewById(R.id.et_lock_pwd);
        findViewById(R.id.btn_lock_pwd_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
    }

    private void onClickNext() {
        String pwd = mPwdEt.getText().toString();
        // Example: 12345 (5 characters) or 1234567 (7) are rejected with a toast; 123456 passes.
        if (pwd.length() != PWD_LENGTH) {
            ToastUtil.showToast(getApplicationContext(), R.string.lock_pwd_length);
            return;
        }
        if (!mIsConfirm) {
            // The confirm step inherits the reset type and old password; this instance stays open
            // and waits for its result.
            startActivityForResult(this, mPassword, pwd, mDeviceId, mResetType, true, REQUEST_CONFIRM);
            return;
        }
        // Loading stays up until one of the three view callbacks cancels it.
        loading();
        // Any type other than find and reset, including an unknown value, falls to initPwd.
        switch (mResetType) {
            case IntentConstant.RESET_TYPE_FIND_PWD:
                mPresenter.findPwd(mDeviceId, mPassword, mFirstPwd, pwd);
                break;
            case IntentConstant.RESET_TYPE_RESET_PWD:
                mPresenter.modifyPwd(mDeviceId, mPassword, mFirstPwd, pwd);
                break;
            default:
                // Initial setup sends no prior password, so mPassword is left out.
                mPresenter.initPwd(mDeviceId, mFirstPwd, pwd);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled confirm step, or any other result code, leaves this entry step open so the
        // user can type again.
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onSuccess() {
        cancelLoading();
        ToastUtil.showToast(getApplicationContext(), R.string.set_success);
        // RESULT_OK lets the entry step below close as well.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure() {
        cancelLoading();
        // The screen stays open with firstPwd kept, so the same request can be sent again.
        ToastUtil.showToast(getApplicationContext(), R.string.set_fail);
    }

    @Override
    public void onValidateFailure() {
        cancelLoading();
        // Only this step's field is cleared and mFirstPwd is kept, so a retry sends the same first
        // entry again.
        mPwdEt.setText("");
        ToastUtil.showToast(getApplicationContext(), R.string.lock_pwd_not_match);
    }
}
