/*
 * Shows the signed-in user's account name and offers a way into password change. onCreate inflates
 * the layout, then initviews wires the title bar, the account row and the change-password row.
 * After that, setDefault fills the account value from the user cache. The order matters because
 * setDefault writes into the text view that initviews looks up.
 */
package com.velravik.video.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.view.modifypwd.ModifyPwdActivity;

/**
 * @category 账号信息页面
 */

public class AccountDetailActivity extends BaseActivity {
    private RelativeLayout titleBar;
    private RelativeLayout accLayout;
    private TextView tvAccValue;
    private RelativeLayout modifyPwdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);

        initviews();
        setDefault();
    }


    private void initviews() {
        //标题栏
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        // Child views are found inside each row's own layout because the rows share child ids such
        // as tv_acc_list_title.
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        tvTitle.setText(R.string.myaccount);
        ImageView imgTitleLeft = (ImageView) titleBar.findViewById(R.id.img_titlebar_left);
        imgTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //账号
        accLayout = (RelativeLayout) findViewById(R.id.account);
        TextView tvAccTitle = (TextView) accLayout.findViewById(R.id.tv_acc_list_title);
        tvAccTitle.setText(R.string.account);
        tvAccValue = (TextView) accLayout.findViewById(R.id.tv_value);
        ImageView imgRight = (ImageView) accLayout.findViewById(R.id.img_right);
        // The arrow is hidden and the account row gets no click listener, so the row is display
        // only.
        imgRight.setVisibility(View.INVISIBLE);

        //修改密码
        modifyPwdLayout = (RelativeLayout) findViewById(R.id.changepwd);
        TextView tvChangePwdTitle = (TextView) modifyPwdLayout.findViewById(R.id.tv_acc_list_title);
        tvChangePwdTitle.setText(R.string.changePwd);
        // Password change opens ModifyPwdActivity with a plain start and expects no result back.
        modifyPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountDetailActivity.this, ModifyPwdActivity.class);
                startActivity(intent);
            }
        });

    }

    private void setDefault() {
        // With no cached user, the account value keeps whatever text the layout defines.
        if (UserCache.getCache().getUser() != null) {
            tvAccValue.setText(UserCache.getCache().getUser().getAccountName());
        }

    }

}
