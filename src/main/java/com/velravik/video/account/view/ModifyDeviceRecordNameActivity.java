/*
 * Lets the user rename one device login record and returns the edited record to the caller. The
 * record arrives serialized in the "origin" extra, and its name prefills the edit box. Save sends
 * the trimmed text through AccountService.editDeviceRecordName. On a successful result, the
 * record's name is changed in place and returned in the "new" extra with RESULT_OK. onCreate must
 * call getArguments first, because it looks up edtNickname, which initviews then uses, and
 * setDefault needs the prefilled text in place.
 */
package com.velravik.video.account.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.result.v5.thirdlogin.EditDeviceRecordNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ModifyDeviceRecordNameActivity extends BaseActivity {

    private RelativeLayout titleBar;
    private RelativeLayout nickNamaLayout;
    private EditText edtNickname;
    private Button btnSave;
    private GetAllDeviceRecordResponse.LoginInfo origin;
    /**
     * The request code that the caller's onActivityResult receives for this screen.
     */
    private static final int REQUEST_MODIFY_NAME = 110;

    /**
     * The caller must handle onActivityResult and read the renamed record from the "new" extra
     * when the result is RESULT_OK.
     */
    public static void startForResult(Activity context, GetAllDeviceRecordResponse.LoginInfo origin) {
        Intent intent = new Intent(context, ModifyDeviceRecordNameActivity.class);
        intent.putExtra("origin", origin);
        context.startActivityForResult(intent, REQUEST_MODIFY_NAME);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_alias);
        // If origin is missing, finish() only schedules the close, so initviews and setDefault
        // still run against an empty edit box.
        getArguments();
        initviews();
        setDefault();
    }

    private void initviews() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        TextView titelTV = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        titelTV.setText(R.string.nickname);
        ImageView imgTitleLeft = (ImageView) titleBar.findViewById(R.id.img_titlebar_left);
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nickNamaLayout = (RelativeLayout) findViewById(R.id.nickname);
        ImageView imgNickDelete = (ImageView) nickNamaLayout.findViewById(R.id.img_right);
        imgNickDelete.setBackgroundResource(R.drawable.close);
        imgNickDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the text fires the watcher below, which disables Save.
                edtNickname.setText("");
            }
        });

        // The watcher uses btnSave, which is assigned a few lines later. That works because the
        // callbacks run only on later edits. The prefill in getArguments happens before the
        // watcher is attached, so the initial enabled state of Save comes from the layout.
        edtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both callbacks apply the same rule. Empty text disables Save and grays it; any
                // other text enables it. The check uses untrimmed text, so spaces alone enable
                // Save, even though the name sent is then trimmed to empty.
                if (TextUtils.isEmpty(edtNickname.getText().toString())) {
                    btnSave.setEnabled(false);
                    btnSave.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setTextColor(getResources().getColor(R.color.dark_grey));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(edtNickname.getText().toString())) {
                    btnSave.setEnabled(false);
                    btnSave.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setTextColor(getResources().getColor(R.color.dark_grey));
                }
            }
        });

        btnSave = (Button) findViewById(R.id.btn_saveAlias);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // observeOn moves the result to the main thread so that onNext can update the
                // intent, the views and the activity state.
                AccountService
                        .getService()
                        .editDeviceRecordName(origin.terminal_device_id, edtNickname.getText().toString().trim())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<EditDeviceRecordNameResult>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Errors and unsuccessful results are ignored, so the screen stays
                            // open with the name unchanged.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(EditDeviceRecordNameResult editDeviceRecordNameResult) {
                                if (editDeviceRecordNameResult.success()) {
                                    Intent intent = new Intent();
                                    // The record is changed in place using the edit box text read
                                    // when the response arrives, then sent back whole so the
                                    // caller can replace its copy.
                                    origin.terminal_device_name = edtNickname.getText().toString().trim();
                                    intent.putExtra("new", origin);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
            }
        });
    }

    private void setDefault() {
        // Places the cursor after the prefilled name so typing appends to it.
        edtNickname.setSelection(edtNickname.getText().length());
    }

    public void getArguments() {
        edtNickname = (EditText) findViewById(R.id.edt_acc_item);
        // The cast assumes the caller used startForResult, which puts a LoginInfo under "origin".
        origin = (GetAllDeviceRecordResponse.LoginInfo) getIntent().getSerializableExtra("origin");
        if (origin == null) {
            finish();
        } else {
            edtNickname.setText(origin.terminal_device_name);
        }
    }
}
