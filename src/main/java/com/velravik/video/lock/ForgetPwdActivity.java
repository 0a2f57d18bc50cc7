/*
 * Asks for the account password before the user may set a new lock password for a device.
 * startActivity puts the device id into the intent, and onCreate reads it back into mDeviceId and
 * wires the back arrow and the next button. The next button passes the typed text to
 * verifyAccountPwd. That method stops empty input with a toast; otherwise it shows loading and
 * asks AccountService to verify the password. On success it opens SetLockPwdActivity in
 * find-password mode with the account password and device id, then closes; on failure it shows the
 * error and stays open.
 */
package com.velravik.video.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velravik.sdk.platform.result.v5.thirdlogin.VerifyUserPassResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.constant.IntentConstant;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Forgotten lock password: the account password is checked, then a new lock password is set with
 * it (SetLockPwdActivity, RESET_TYPE_FIND_PWD).
 */
public class ForgetPwdActivity extends BaseActivity {

    private String mDeviceId;
    private EditText mAccountPwdEt;

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        intent.putExtra(IntentConstant.INTENT_ACTION_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_lock_pwd);
        // Null if the intent has no such extra; the value is passed unchanged to the next screen.
        mDeviceId = getIntent().getStringExtra(IntentConstant.INTENT_ACTION_DEVICE_ID);
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.lock_forget_pwd);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAccountPwdEt = (EditText) findViewById(R.id.et_account_pwd);
        findViewById(R.id.btn_forget_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is sent without trimming, so leading or trailing spaces count as
                // part of the password.
                verifyAccountPwd(mAccountPwdEt.getText().toString());
            }
        });
    }

    private void verifyAccountPwd(final String accountPwd) {
        // Both null and an empty string stop here, before loading is shown, so there is nothing to
        // cancel.
        if (TextUtils.isEmpty(accountPwd)) {
            ToastUtil.showToast(getApplicationContext(), R.string.input_password);
            return;
        }
        loading();
        // The literal 1 is passed as it stands. Results are moved to the main thread because both
        // callbacks touch views and start activities.
        AccountService.getService().verifyUserPass(1, accountPwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyUserPassResult>() {
                    @Override
                    public void call(VerifyUserPassResult result) {
                        cancelLoading();
                        // isConfirm false opens the entry step, not the confirm step. The account
                        // password travels as the password that findPwd later receives.
                        SetLockPwdActivity.startActivity(ForgetPwdActivity.this, accountPwd, mDeviceId,
                                IntentConstant.RESET_TYPE_FIND_PWD, false);
                        // Closing here means going back from the new screen skips this one.
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        // PlatformApiError carries a readable description; any other throwable
                        // falls back to its message.
                        ToastUtil.showToast(getApplicationContext(), throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                    }
                });
    }
}
