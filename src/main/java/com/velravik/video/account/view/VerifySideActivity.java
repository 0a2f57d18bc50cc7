/*
 * Acts as a middle verification screen that receives the account, previous password, verify type
 * and country code as intent extras. The user can then either go on to send a verification code in
 * InputVerifycodeActivity or give up and open the complaint flow. onCreate sets the layout and
 * binds views before init reads the extras into fields, and the click handlers later pass those
 * fields on unchanged.
 */
package com.velravik.video.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.superapp.R;
import com.velravik.video.account.complaint.AccComplaintActivity;
import com.velravik.video.base.context.BaseActivity;

public class VerifySideActivity extends BaseActivity {
    private String username;
    /**
     * Holds the verify type from the "verifytype" extra, which is 0 when the extra is missing.
     */
    private int VERIFY_TYPE;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    private CountryCode countryCode;
    private String prePwd;

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_send_verifycode)
    void onClickSendCode() {
        // Forwards the values read in init as they are; any of them is null if its extra was
        // absent.
        InputVerifycodeActivity.start(this, username, prePwd, VERIFY_TYPE, countryCode);
    }

    @OnClick(R.id.btn_abandon)
    void onClickAbandon() {
        AccComplaintActivity.startActivity(this,countryCode);
    }

    /**
     * These extra keys must match the keys init reads back.
     */
    public static void start(Context context, String username, String prePwd, int verifytype, CountryCode countryCode) {
        Intent intent = new Intent(context, VerifySideActivity.class);
        intent.putExtra("account", username);
        intent.putExtra("pwd", prePwd);
        intent.putExtra("verifytype", verifytype);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_side);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(R.string.verify_acc);
        // If there is no intent the screen closes at once, so the click handlers never run with
        // unset fields.
        if (getCurrentIntent() == null) {
            finish();
        } else {
            username = getCurrentIntent().getStringExtra("account");
            VERIFY_TYPE = getCurrentIntent().getIntExtra("verifytype", 0);
            countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("countryCode");
            // Falls back to the "phonecode" key, so callers that use that key instead of
            // "countryCode" still deliver a country code.
            if (countryCode == null) {
                countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("phonecode");
            }
            prePwd = getCurrentIntent().getStringExtra("pwd");
        }
    }
}
