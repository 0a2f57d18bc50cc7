/*
 * Confirmation screen shown after a complaint succeeds, with the complaint title, a back button
 * that closes it and a button that goes to login.
 */
package com.velravik.video.account.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.base.context.BaseActivity;

public class ComplaintSucessActivity extends BaseActivity {
	@BindView(R.id.tv_titlebar_title)
	TextView tvTitle;
	@OnClick(R.id.img_titlebar_left)
	void onClickBack() {
		finish();
	}
	@OnClick(R.id.btn_return)
	void onClickReturnLogin() {
		// Opens login through LoginActivity.toLoginActivity; this screen itself is not finished
		// here.
		LoginActivity.toLoginActivity(this);
	}

	/**
	 * Takes no extras, so any Context can launch it.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, ComplaintSucessActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaint_sucess);
		ButterKnife.bind(this);
		tvTitle.setText(R.string.acc_complaint);
	}
}
