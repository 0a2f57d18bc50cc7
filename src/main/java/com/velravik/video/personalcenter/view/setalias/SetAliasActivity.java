/*
 * Runs the nickname editing screen. It shows the nickname passed in the intent, keeps the save
 * button enabled only while the field has text, and sends that text to setAlias on save. When
 * notifySetAliasState receives "SUCCESS", the screen returns RESULT_OK with the new text and the
 * MODIFIED_TYPE it was opened with, so the caller can tell which value changed. Any other result
 * is shown as a toast and the screen stays open.
 */
package com.velravik.video.personalcenter.view.setalias;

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
import android.widget.Toast;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.setalias.SetAliasPresenterImpl;
import com.velravik.video.util.StringUtils;
import com.velravik.video.util.ToastUtil;

public class SetAliasActivity extends BaseActivity implements ISetAliasView {

    private RelativeLayout titleBar;
    private RelativeLayout nickNamaLayout;
    private EditText edtNickname;
    private Button btnSave;

    private SetAliasPresenterImpl setAliasPresenter;

    /**
     * Read from the launching intent, defaulting to 0 when absent, and passed back unchanged in
     * the result; this screen does not use it for anything else.
     */
    private int MODIFIED_TYPE;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velravik.superapp.R.layout.activity_set_alias);
        setAliasPresenter = new SetAliasPresenterImpl(this);
        MODIFIED_TYPE = getCurrentIntent().getIntExtra("MODIFIED_TYPE",0);
        initviews();
        // setDefault has to run after initviews, because setting the text fires the watcher, and
        // the watcher needs btnSave to be assigned already.
        setDefault();
    }

    private void initviews() {

        titleBar = (RelativeLayout) findViewById(com.velravik.superapp.R.id.titlebar);
        ((TextView) titleBar.findViewById(com.velravik.superapp.R.id.tv_titlebar_title)).setText(com.velravik.superapp.R.string.nickname);
        ImageView imgTitleLeft = (ImageView) titleBar.findViewById(com.velravik.superapp.R.id.img_titlebar_left);

        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                finish();
            }
        });

        nickNamaLayout = (RelativeLayout) findViewById(com.velravik.superapp.R.id.nickname);
        // The EditText is looked up on the whole activity, while the delete icon is looked up
        // inside nickNamaLayout.
        edtNickname = (EditText) findViewById(com.velravik.superapp.R.id.edt_acc_item);
        ImageView imgNickDelete = (ImageView) nickNamaLayout.findViewById(com.velravik.superapp.R.id.img_right);
        imgNickDelete.setBackgroundResource(com.velravik.superapp.R.drawable.close);
        imgNickDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                // Clearing the text fires the watcher, which then disables save.
                edtNickname.setText("");
            }
        });

        edtNickname.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both callbacks apply the same rule. Empty text disables save and turns it gray,
                // for example after the delete icon clears the field, while any non-empty text,
                // even a single space, enables it.
                if (TextUtils.isEmpty(edtNickname.getText().toString())) {
                    btnSave.setEnabled(false);
                    btnSave.setTextColor(getResources().getColor(com.velravik.superapp.R.color.gray));
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setTextColor(getResources().getColor(com.velravik.superapp.R.color.dark_grey));
                }
            }

            @Override public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(edtNickname.getText().toString())) {
                    btnSave.setEnabled(false);
                    btnSave.setTextColor(getResources().getColor(com.velravik.superapp.R.color.gray));
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setTextColor(getResources().getColor(com.velravik.superapp.R.color.dark_grey));
                }
            }
        });

        btnSave = (Button) findViewById(com.velravik.superapp.R.id.btn_saveAlias);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                setAliasPresenter.setAlias(edtNickname.getText().toString());
            }
        });

    }

    private void setDefault(){
        // A missing nickname extra yields null, which the EditText shows as an empty field. The
        // cursor then moves to the end of the prefilled text.
        edtNickname.setText(getIntent().getStringExtra("nickname"));
        edtNickname.setSelection(edtNickname.getText().length());
    }

    @Override public void notifySetAliasState(String State) {
        // Success means the exact string "SUCCESS". The returned text comes from
        // StringUtils.getEdtText on the field and is read when the result arrives.
        if(State.equals("SUCCESS")){
            Intent intent = new Intent();
            intent.putExtra("MODIFIED_TEXT",StringUtils.getEdtText(edtNickname));
            intent.putExtra("MODIFIED_TYPE",MODIFIED_TYPE);
            setResult(Activity.RESULT_OK,intent);
            ToastUtil.showToast(getApplicationContext(), R.string.set_alias_success);
            finish();
        }else{
            Toast.makeText(getApplicationContext(),State,Toast.LENGTH_SHORT).show();
        }
    }
}
