/*
 * Detail screen for one air-quality device. startActivity puts the device id in the intent; init
 * loads the device from DeviceCache and hands it to AqiMainPresenter. The presenter calls back
 * through the AqiParamsUpdateInterface methods to fill in PM2.5, HCHO, humidity, temperature and
 * the index gauge. Requests run between onResume and onPause, and the header and panel taps open
 * settings, sharing or history for the same device.
 */
package com.velravik.video.aqi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.aqi.presenter.AqiMainPresenter;
import com.velravik.video.aqi.view.AqiParamsUpdateInterface;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;

import java.util.Locale;

public class AqiMainActivity extends BaseActivity implements AqiParamsUpdateInterface {

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.tv_middle)
	TextView tvMiddle;
	@BindView(R.id.iv_set)
	ImageView ivSet;
	@BindView(R.id.iv_share)
	ImageView ivShare;
	@BindView(R.id.aqi_card_view)
	AqiView aqiIndexView;
	@BindView(R.id.tv_pm25_value)
	TextView tvPm25Value;
	@BindView(R.id.tv_hcho_value)
	TextView tvHchoValue;
	@BindView(R.id.aqi_humidity_view)
	AqiView aqiHumidityView;
	@BindView(R.id.tv_temp_value)
	TextView tvTempValue;
	@BindView(R.id.rl_air_quality)
	RelativeLayout rlAirQuality;
	@BindView(R.id.rl_comfort)
	RelativeLayout rlComfort;

	private Device device;
	private AqiMainPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aqi_main);
		// Binding has to follow setContentView so the views exist before init uses them.
		ButterKnife.bind(this);
		init();

	}

	public static void startActivity(Context context, String deviceId) {
		Intent intent = new Intent(context, AqiMainActivity.class);
		// Uses the same key that init reads back.
		intent.putExtra("device_id", deviceId);
		context.startActivity(intent);
	}


	private void init() {
		String deviceId = getIntent().getStringExtra("device_id");
		// An id no longer in DeviceCache (the device was removed) finishes the screen in onCreate,
		// so Android runs neither onResume nor the click handlers with a null device.
		device = DeviceCache.getInstance().getDevice(deviceId);
		if (device == null) {
			finish();
			return;
		}
		// The index gauge keeps these gradient colors for the whole screen, since onUpdateIAQI
		// changes only its value, angle and description.
		aqiIndexView.setGradientColors(AqiView.COLORS);
		aqiHumidityView.setSingleColor(Color.BLUE);

		presenter = new AqiMainPresenter(this);
		presenter.installDevice(device);
		// Sharing is offered only for owned devices; INVISIBLE keeps the icon's space in the
		// header.
		if (!DeviceHelper.isMyDevice(device)) {
			ivShare.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests start on each resume and are cancelled in onPause, so none run while the screen
		// is hidden.
		presenter.timingRequest();
		// The title is set from the cached device object on every resume.
		tvMiddle.setText(device.getAlias());
	}

	@Override
	protected void onPause() {
		super.onPause();
		presenter.cancelRequest();
	}

	@Override
	public void onUpdatePM25(double pm25) {
		// PM2.5 is truncated rather than rounded, so 35.8 shows as 35(ug/m³).
		tvPm25Value.setText(String.valueOf((int) pm25) + "(ug/m³)");
		tvPm25Value.setTextColor(AqiUtil.getPM25Color(pm25));
	}

	@Override
	public void onUpdateHCHO(double hcho) {
		// Two decimals in the default locale: 0.084 shows as 0.08(mg/m³).
		tvHchoValue.setText(String.format(Locale.getDefault(), "%.2f", hcho) + "(mg/m³)");
		tvHchoValue.setTextColor(AqiUtil.getHCHOColor(hcho));
	}

	@Override
	public void onUpdateHumidity(double humidity) {
		int color = AqiUtil.getHumidityColor(humidity);
		aqiHumidityView.setSingleColor(color);
		aqiHumidityView.setValue(String.format(Locale.getDefault(), "%.1f", humidity * 100) + "%");
		// Humidity is a fraction, and the arc grows 3 degrees per percent from 30: 0.5 gives 50.0%
		// and 180 degrees.
		aqiHumidityView.setAngles((float) (30 + 3 * (humidity * 100)));
		aqiHumidityView.setDesc(AqiUtil.getHumidityDesc(humidity));
	}

	@Override
	public void onUpdateTemp(double temp) {
		tvTempValue.setText(String.format(Locale.getDefault(), "%.1f", temp) + "℃");
		tvTempValue.setTextColor(AqiUtil.getTempColor(temp));
	}

	@Override
	public void onUpdateIAQI(double iaqi) {
		aqiIndexView.setValue(String.valueOf((int) iaqi));
		// Uses the same angle mapping as the list cards, so the list gauge and the detail gauge
		// agree.
		aqiIndexView.setAngles((float) (30 + 0.6 * iaqi));
		aqiIndexView.setDesc(AqiUtil.getIAQIDesc(iaqi));

	}

	@OnClick({R.id.rl_air_quality, R.id.rl_comfort})
	public void onClick(View v) {
		// Both panels lead to the history screen for this device.
		if (v.getId() == rlAirQuality.getId() || v.getId() == rlComfort.getId()) {
			AqiHistoryActivity.startActivity(this, device.getDeviceId());
		}
	}

	@OnClick(R.id.iv_set)
	void onClickSet() {
		SettingActivity.toSettingActivity(this, device.getDeviceId());
	}

	@OnClick(R.id.iv_left)
	void onClickBack() {
		onBackPressed();
	}

	@OnClick(R.id.iv_share)
	void onClickShare() {
		ShareUtil.judgeShareDevJumpActivity(this, device.getDeviceId());
	}
}
