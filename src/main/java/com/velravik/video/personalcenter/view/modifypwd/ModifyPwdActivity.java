/*
 * Runs the change-password screen, which has two password fields with eye toggles and a commit
 * button that is enabled only while both fields hold text. A commit starts a chain of callbacks.
 * The click sends the old password to checkOldPwd, and oldPwdTrue passes the new password to
 * checkNewPwd only when the old one matched. notifyNewPwd calls modifyPwd only for PWD_ACCESS, and
 * notifyModifyPwdState closes the screen on "SUCCESS". A failure at any step ends in a toast and
 * leaves the screen open for another try.
 */
package com.velravik.video.personalcenter.view.modifypwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.superapp.R;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.view.SetPasswordActivity;
import com.velravik.video.personalcenter.presenter.modifypwd.ModifyPwdPresenterImpl;
import com.velravik.video.util.ToastUtil;

public class ModifyPwdActivity extends com.velravik.video.base.context.BaseActivity
    implements com.velravik.video.personalcenter.view.modifypwd.IModifyPwdView {

    private RelativeLayout titleBar;
    private RelativeLayout oldPwdLayout, newPwdLayout;

    /**
     * Both password fields share this one flag. Clicking either eye icon flips it, so the next
     * click on the other icon starts from the state this click left.
     */
    private SetPasswordActivity.PwdVisibility pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;

    private EditText tvOldpwdRTitle, tvNewPwdTitle;

    private ImageView imgoldPwdVisible, imgnewPwdVisible;

    private Button btnCommit;

    private ModifyPwdPresenterImpl modifyPwdPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velravik.superapp.R.layout.activity_modify_pwd);
        // The presenter is built with this activity as its IModifyPwdView, and the callbacks below
        // are implemented for it.
        modifyPwdPresenter = new ModifyPwdPresenterImpl(this);

        initViews();
    }

    private void initViews() {

        titleBar = (RelativeLayout) findViewById(com.velravik.superapp.R.id.titlebar);
        ((TextView) titleBar.findViewById(com.velravik.superapp.R.id.tv_titlebar_title)).setText(com.velravik.superapp.R.string.changePwd);
        ImageView imgTitleLeft = (ImageView) titleBar.findViewById(com.velravik.superapp.R.id.img_titlebar_left);
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        oldPwdLayout = (RelativeLayout) findViewById(com.velravik.superapp.R.id.oldPwd);
        // Both rows reuse the same item layout, so each EditText and eye icon is looked up inside
        // its own row, not by the shared id on the whole activity.
        tvOldpwdRTitle = (EditText) oldPwdLayout.findViewById(com.velravik.superapp.R.id.edt_acc_item);
        tvOldpwdRTitle.setHint(com.velravik.superapp.R.string.oldPwd);
        tvOldpwdRTitle.setTextColor(getResources().getColor(com.bd.update.R.color.color222222));
        imgoldPwdVisible = (ImageView) oldPwdLayout.findViewById(com.velravik.superapp.R.id.img_right);
        // The closed-eye icon matches the INVISIBLE starting value of pwdVisibility.
        imgoldPwdVisible.setImageResource(com.velravik.superapp.R.drawable.eye_off);
        imgoldPwdVisible.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setPasswordVisible(imgoldPwdVisible, tvOldpwdRTitle);
            }
        });

        newPwdLayout = (RelativeLayout) findViewById(com.velravik.superapp.R.id.newPwd);
        tvNewPwdTitle = (EditText) newPwdLayout.findViewById(com.velravik.superapp.R.id.edt_acc_item);
        tvNewPwdTitle.setHint(com.velravik.superapp.R.string.newpwd);
        tvNewPwdTitle.setTextColor(getResources().getColor(com.bd.update.R.color.color222222));
        imgnewPwdVisible = (ImageView) newPwdLayout.findViewById(com.velravik.superapp.R.id.img_right);
        imgnewPwdVisible.setImageResource(com.velravik.superapp.R.drawable.eye_off);
        imgnewPwdVisible.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setPasswordVisible(imgnewPwdVisible, tvNewPwdTitle);
            }
        });

        btnCommit = (Button) findViewById(com.velravik.superapp.R.id.btn_save);

        /* 修改对应EditText内容，是否含有内容，判断btnCommit是否可点击 */
        /*********对应修改密码界面旧密码*/
        tvOldpwdRTitle.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Commit is enabled only when both fields are non-empty. For example, old "abc"
                // with new "" keeps the button disabled and gray.
                if (!TextUtils.isEmpty(tvOldpwdRTitle.getText().toString()) && !TextUtils.isEmpty(
                    tvNewPwdTitle.getText().toString())) {
                    btnCommit.setEnabled(true);
                    btnCommit.setTextColor(getResources().getColor(com.velravik.superapp.R.color.dark_grey));
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setTextColor(getResources().getColor(com.velravik.superapp.R.color.gray));
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });

        /*********对应修改密码界面新密码*/
        tvNewPwdTitle.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This mirrors the old-password watcher, so clearing either field disables commit
                // again.
                if (!TextUtils.isEmpty(tvOldpwdRTitle.getText().toString()) && !TextUtils.isEmpty(
                    tvNewPwdTitle.getText().toString())) {
                    btnCommit.setEnabled(true);
                    btnCommit.setTextColor(getResources().getColor(com.velravik.superapp.R.color.dark_grey));
                } else {
                    btnCommit.setEnabled(false);
                    btnCommit.setTextColor(getResources().getColor(com.velravik.superapp.R.color.gray));
                }
            }

            @Override public void afterTextChanged(Editable editable) {

            }
        });

        btnCommit.setOnClickListener(modifyPwdListener());
    }

    /**
     * 设置密码是否显示
     *
     * @param img 改变显示的图片
     */
    private void setPasswordVisible(ImageView img, EditText edt) {
        // Flips the shared flag and applies the new state to the given field. VISIBLE switches to
        // the visible-password input type and the open-eye icon, and INVISIBLE switches back to
        // the masked type and the closed-eye icon.
        if (pwdVisibility == SetPasswordActivity.PwdVisibility.INVISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.VISIBLE;
            img.setImageResource(com.velravik.superapp.R.drawable.eye_on);
            edt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (pwdVisibility == SetPasswordActivity.PwdVisibility.VISIBLE) {
            pwdVisibility = SetPasswordActivity.PwdVisibility.INVISIBLE;
            img.setImageResource(com.velravik.superapp.R.drawable.eye_off);
            edt.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text
        // whenever the content is spannable.
        CharSequence text = edt.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    private View.OnClickListener modifyPwdListener() {

        return new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Only the old password is sent at this point. The new password is read later, in
                // oldPwdTrue, so the field's text at that moment is what gets validated.
                modifyPwdPresenter.checkOldPwd(tvOldpwdRTitle.getText().toString());
            }
        };
    }

    @Override public void oldPwdTrue(boolean isPwdTrue) {
        // A wrong old password ends the chain with a toast, and the new password is never checked.
        if (isPwdTrue) {
            modifyPwdPresenter.checkNewPwd(tvNewPwdTitle.getText().toString());
        } else {
            Toast.makeText(getApplicationContext(), com.velravik.superapp.R.string.oldpwd_incorrect, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyModifyPwdState(String State) {
        // Only the exact string "SUCCESS" counts as success and closes the screen. Any other value
        // is shown word for word as the toast message.
        if(State.equals("SUCCESS")){
            Toast.makeText(getApplicationContext(), getString(R.string.change_pwd_success), Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(getApplicationContext(),State,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void notifyNewPwd(SetPasswordPresenterImpl.IllegalType illegalType){
        // PWD_LESS6, PWD_MORE20 and PWD_NULL each show their own toast. Only PWD_ACCESS submits
        // the new password, which is read again from the field, and any other value does nothing.
        if(illegalType == SetPasswordPresenterImpl.IllegalType.PWD_LESS6){
            ToastUtil.showToast(getApplicationContext(),com.velravik.superapp.R.string.password_login_error_tips_less6);
        }else if(illegalType == SetPasswordPresenterImpl.IllegalType.PWD_MORE20){
            ToastUtil.showToast(getApplicationContext(),com.velravik.superapp.R.string.password_login_error_tips_more20);
        }else if(illegalType == SetPasswordPresenterImpl.IllegalType.PWD_NULL){
            ToastUtil.showToast(getApplicationContext(),com.velravik.superapp.R.string.pwd_null);
        }else if(illegalType == SetPasswordPresenterImpl.IllegalType.PWD_ACCESS){
            modifyPwdPresenter.modifyPwd(tvNewPwdTitle.getText().toString());
        }
    }
}
