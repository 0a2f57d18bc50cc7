/*
 * Lets the user edit and save a device's alias. The device id arrives through the intent built by
 * startActivity. onResume asks the presenter for the current alias, which fills the edit box, and
 * Save passes the typed text to the presenter. The screen closes only when the presenter reports
 * success; the loading and failure callbacks do nothing here.
 */
package com.velravik.video.settings.rename;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.rename.model.RenameModelImpl;
import com.velravik.video.settings.rename.presenter.RenamePresenter;
import com.velravik.video.settings.rename.presenter.RenamePresenterImpl;

public class SettingRenameActivity extends BaseActivity implements RenameView {

	/**
	 * Same key string as the product screen, but this activity reads only the extra its own
	 * startActivity writes.
	 */
	public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
	private String mDeviceId;

	@BindView(R.id.velravik_setting_iot_rename_tv)
	EditText nameTv;
	private RenamePresenter mPresenter;

	@OnClick(R.id.velravik_setting_iot_rename_clear)
	void onClickClear() {
		nameTv.setText("");
	}

	@OnClick(R.id.velravik_setting_iot_rename_save)
	void onClickSave() {
		// Sends the edit box text exactly as typed, with no trimming or empty check here.
		mPresenter.reName(mDeviceId, nameTv.getText().toString());
	}

	@OnClick(R.id.velravik_socket_title_back)
	void onClickBack() {
		finish();
	}

	public static void startActivity(Context context, String deviceId) {
		Intent intent = new Intent(context, SettingRenameActivity.class);
		intent.putExtra(KEY_DEVICE_ID, deviceId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_iot_rename);
		ButterKnife.bind(this);
		loadIntent();
		mPresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the edit box is reset to the stored alias each time the screen
		// returns to the foreground.
		mPresenter.loadData(mDeviceId);
	}

	private void loadIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
		} else {
			finish();
		}
	}

	@Override
	public void onGetAlias(String alias) {
		nameTv.setText(alias);
		// Puts the cursor after the last character; for the alias "Cam" the selection is 3.
		nameTv.setSelection(alias.length());
	}

	@Override
	public void onRenameLoading() {

	}

	@Override
	public void onRenameSucc() {
		// Returning here resumes the product screen, whose onResume reloads and shows the new
		// alias.
		finish();
	}

	@Override
	public void onRenameFail() {

	}
}
