/*
 * Account complaint screen where the user enters a contact, the reported account and a reason, and
 * submit sends them with country codes through ComplaintPreImpl. Each of the two identifier fields
 * has its own country row, toggled on every edit by whether its text passes
 * PatternMatchUtil.isNumber and filled from SelectCountryActivity results. Both country codes
 * start from the "countryCode" extra passed to startActivity. The presenter answers through
 * ComplaintView, hiding loading and then opening ComplaintSucessActivity or showing a toast with
 * the failure text.
 */
package com.velravik.video.account.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.superapp.R;
import com.velravik.video.account.view.SelectCountryActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.PatternMatchUtil;
import com.velravik.video.util.ToastUtil;

public class AccComplaintActivity extends BaseActivity implements ComplaintView {
	@BindView(R.id.tv_titlebar_title) TextView tvTitle;//标题
	@BindView(R.id.et_contact) EditText edtContact;//联系方式
	@BindView(R.id.et_acc) EditText edtAcc;//被举报者
	@BindView(R.id.et_complaint) EditText edtComplaint;//举报理由

	@BindView(R.id.country_layout) RelativeLayout countryLayout;
	@BindView(R.id.tv_country_code) TextView tvphoneCode;//区号
	@BindView(R.id.img_country_flag) ImageView imgCountryFlag;
	@BindView(R.id.acc_country_layout) RelativeLayout acccountryLayout;
	@BindView(R.id.acc_tv_country_code) TextView acctvphoneCode;//区号
	@BindView(R.id.acc_img_country_flag) ImageView accimgCountryFlag;
	/**
	 * Contact field country; gives the contact phone code and also the region code sent on submit.
	 */
	private CountryCode countryCode;//当前国家或地区码
	/**
	 * Reported account country; its phone code is sent only when the account text has no "@".
	 */
	private CountryCode accCountryCode;//当前国家或地区码

	private ComplaintPreImpl complaintPre;

	@OnClick(R.id.img_titlebar_left)
	void onClickBack() {
		finish();
	}

	@OnClick(R.id.btn_submit)
	void onClickSubmit() {
		String contacts_code;
		if(edtContact.getText().toString().contains("@")){
			contacts_code="";
		}else{
			contacts_code=countryCode.getPhoneCode();
		}
		String s = edtAcc.getText().toString().contains("@") ? "" : accCountryCode.getPhoneCode();
		// Request id is fixed at 1, and the region code always comes from the contact country.
		complaintPre.accComplaint(1,edtAcc.getText().toString(), edtContact.getText().toString(),
				contacts_code,s,edtComplaint.getText().toString(),countryCode.getRegionCode());
	}

	@OnClick(R.id.acc_country_layout)
	void onClickAccCountry() {
		Intent intent = new Intent(this, SelectCountryActivity.class);
		// Both pickers use request code 1, so this "from" extra is what onActivityResult uses to
		// tell them apart.
		intent.putExtra("COUNTRYCODE", accCountryCode);
		intent.putExtra("from", SelectCountryActivity.ACC_COMPLAINT);
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.country_layout)
	void onClickCountry() {
		Intent intent = new Intent(this, SelectCountryActivity.class);
		intent.putExtra("COUNTRYCODE", countryCode);
		startActivityForResult(intent, 1);
	}

	/**
	 * The caller's country becomes the starting choice for both country rows.
	 */
	public static void startActivity(Context context, CountryCode countryCode) {
		Intent intent = new Intent(context, AccComplaintActivity.class);
		intent.putExtra("countryCode",countryCode);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acc_complaint);
		// Binding must come first because initData sets text and attaches watchers on bound views.
		ButterKnife.bind(this);
		initData();
	}


	private void addUsernameTextWatcher() {
		edtContact.addTextChangedListener(new TextWatcher() {


			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Rechecked on every edit against the full text, so the country row shows or hides
				// as the entry changes.
				if (PatternMatchUtil.isNumber(edtContact.getText().toString())) {
					showCountry();
				} else {
					hideCountry();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		edtAcc.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (PatternMatchUtil.isNumber(edtAcc.getText().toString())) {
					showAccCountry();
				} else {
					hideAccCountry();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initData() {
		tvTitle.setText(R.string.acc_complaint);
		countryCode=(CountryCode) getIntent().getSerializableExtra("countryCode");
		accCountryCode=(CountryCode) getIntent().getSerializableExtra("countryCode");
		complaintPre=new ComplaintPreImpl(this);
		addUsernameTextWatcher();
	}

	@Override
	public void complaintSuccess() {
		// This screen is not finished, so it stays beneath the success screen.
		ComplaintSucessActivity.startActivity(this);
	}

	@Override
	public void complaintFail(String result) {
		ToastUtil.showToast(getApplicationContext(),result);
	}

	@Override
	public void hideLoading() {
		cancelLoading();
	}

	@Override
	public void showCountry() {
		countryLayout.setVisibility(View.VISIBLE);

	}

	@Override
	public void hideCountry() {
		countryLayout.setVisibility(View.GONE);
	}

	@Override
	public void showAccCountry() {
		acccountryLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideAccCountry() {
		acccountryLayout.setVisibility(View.GONE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// A "from" of ACC_COMPLAINT updates the account country; any other value, including a
			// missing extra read as 0, updates the contact country.
			int from = data.getIntExtra("from", 0);
			if(from==SelectCountryActivity.ACC_COMPLAINT){
				accCountryCode= (CountryCode)data.getSerializableExtra("COUNTRYCODE");
				if (accCountryCode != null) {

					if (accCountryCode.getPhoneCode() != null) {
						// Shown with a leading "+", so "44" displays as "+44".
						acctvphoneCode.setText("+" + accCountryCode.getPhoneCode());
					}
					// An empty flag URL hides the flag image instead of loading it.
					if(!accCountryCode.getFlagUrl().isEmpty()){
						Glide.with(this).load(accCountryCode.getFlagUrl()).into(accimgCountryFlag);
					}else{
						accimgCountryFlag.setVisibility(View.GONE);
					}

				}
			}else{
				countryCode= (CountryCode)data.getSerializableExtra("COUNTRYCODE");
				if (countryCode != null) {
					if (countryCode.getPhoneCode() != null) {
						tvphoneCode.setText("+" + countryCode.getPhoneCode());
					}
					if(!countryCode.getFlagUrl().isEmpty()){
						Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
					}else{
						imgCountryFlag.setVisibility(View.GONE);
					}
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
