/*
 * Lists the cloud-service state of the user's own video devices in a pull-to-refresh list, or
 * shows an empty layout when there are none. onCreate binds views, configures them, then reads the
 * qualifying devices from the device cache once and creates two presenters that report back
 * through the ICloudStateView and IDevLogoView callbacks. Each onResume requests cloud states and
 * device logos, and the callbacks fill the adapter, stop the spinner and redraw rows. The device
 * list is not re-read on later resumes or pulls.
 */
package com.velravik.video.cloud.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cloud.adapter.CloudStateAdapter;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.cloud.presenter.CloudStatePresenterImpl;
import com.velravik.video.cloud.presenter.DevLogoPresenterImpl;
import com.velravik.video.cloud.presenter.ICloudStatePresenter;
import com.velravik.video.cloud.presenter.IDevLogoPresenter;
import com.velravik.video.cloud.view.ICloudStateView;
import com.velravik.video.cloud.view.IDevLogoView;
import com.velravik.video.message.HorizontalDecoration;
import com.velravik.video.settings.system.OrderManagerActivity;
import com.velravik.video.view.ClickTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CloudStateListActivity extends BaseActivity implements ICloudStateView, IDevLogoView {
	@BindView(R.id.imgbtn_action_bar_left)
	ImageView mBackBtn;
	@BindView(R.id.tv_action_bar_title)
	TextView mTitleTv;
	@BindView(R.id.rv_cloud_list)
	RecyclerView mCloudRecyclerView;
	@BindView(R.id.sl_refresh)
	PullRefreshLayout mSwipeLayout;
	@BindView(R.id.rl_cloud_list_empty)
	RelativeLayout mCloudListEmptyLayout;
	@BindView(R.id.tv_action_bar_right)
	ClickTextView mClickTextView;

	/**
	 * Created by the first non-empty cloud-state result, so it stays null until then and callbacks
	 * must check for that.
	 */
	CloudStateAdapter mAdapter;
	private ICloudStatePresenter mCloudStatePresenter;
	private IDevLogoPresenter mDevLogoPresenter;

	/**
	 * Filtered once in initData and reused by every load and refresh.
	 */
	private List<Device> mMyVideoDevices;

	public static void startActivity(Context context) {
		Intent it = new Intent();
		it.setClass(context, CloudStateListActivity.class);
		context.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_state_list);
		ButterKnife.bind(this);
		initViews();
		// The refresh listener set in initViews reads mCloudStatePresenter, which is only assigned
		// here; a pull can only happen after onCreate returns.
		initData();
	}

	private void initData() {
		mMyVideoDevices = filterSupportCloudDev();
		mCloudStatePresenter = new CloudStatePresenterImpl(this);
		mDevLogoPresenter = new DevLogoPresenterImpl(this);
	}

	private void initViews() {
		mBackBtn.setImageResource(R.drawable.icon_return);
		mBackBtn.setVisibility(View.VISIBLE);

		// Only visibility depends on the system language; both branches set the same label.
		if (LanguageUtil.isChineseSystem(this)) {
			mClickTextView.setVisibility(View.VISIBLE);
			mClickTextView.setText(com.velravik.cloud.R.string.my_orders);
		} else {
			mClickTextView.setVisibility(View.GONE);
			mClickTextView.setText(com.velravik.cloud.R.string.my_orders);
		}

		mTitleTv.setText(R.string.cloud_service);

		LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mCloudRecyclerView.setLayoutManager(lm);
		mCloudRecyclerView.addItemDecoration(new HorizontalDecoration(this, R.drawable.shared_friend_item_divider));

		mSwipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light), getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_green_light));
		// A manual pull reloads cloud states only, not logos.
		mSwipeLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mCloudStatePresenter.loadCloudState(mMyVideoDevices);
			}
		});
	}

	/**
	 * Maps the locale's language, case-insensitively, to a fixed tag; for Chinese the country
	 * decides, so zh-TW gives ZH-HANT-TW while zh-CN or zh-HK give ZH-HANS-CN, and an unlisted
	 * language such as pt falls back to EN-US.
	 */
	public String getSystemLanguage() {
		Locale locale = getResources().getConfiguration().locale;
		String lang = locale.getLanguage();
		String cty = locale.getCountry();
		if (lang.equalsIgnoreCase("ja"))
			return "JA-JP";
		else if (lang.equalsIgnoreCase("en"))
			return "EN-US";
		else if (lang.equalsIgnoreCase("ko"))
			return "KO-KR";
		else if (lang.equalsIgnoreCase("fr"))
			return "FR-FR";
		else if (lang.equalsIgnoreCase("es"))
			return "ES-ES";
		else if (lang.equalsIgnoreCase("it"))
			return "IT-IT";
		else if (lang.equalsIgnoreCase("ru"))
			return "RU-RU";
		else if (lang.equalsIgnoreCase("pl"))
			return "PL-PL";
		else if (lang.equalsIgnoreCase("de"))
			return "DE-DE";
		else if (lang.equalsIgnoreCase("cs"))
			return "CS-CS";
		else if (lang.equalsIgnoreCase("zh"))
			if (cty.equalsIgnoreCase("TW"))
				return "ZH-HANT-TW";
			else
				return "ZH-HANS-CN";
		else
			return "EN-US";
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so coming back from the orders page reloads states
		// and logos.
		if (mMyVideoDevices != null && mMyVideoDevices.size() > 0) {
			mCloudListEmptyLayout.setVisibility(View.GONE);
			mSwipeLayout.setVisibility(View.VISIBLE);
			// The spinner is started by hand because this load is not triggered by a pull;
			// onShowCloudStateComplete or onLoadCloudStateFailed clears it.
			mSwipeLayout.setRefreshing(true);
			mCloudStatePresenter.loadCloudState(mMyVideoDevices);
			mDevLogoPresenter.loadDevicesLogo(filterSupportCloudDevIds(mMyVideoDevices));
		} else {
			// With no qualifying devices no presenter is called, so no callbacks arrive.
			mCloudListEmptyLayout.setVisibility(View.VISIBLE);
			mSwipeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 过滤出拥有的摄像设备
	 */
	private List<Device> filterSupportCloudDev() {
		// A device qualifies only if DeviceHelper reports it both as the user's own and as a video
		// device; cache order is kept.
		List<Device> all = DeviceCache.getInstance().getAllDevices();
		List<Device> supportCloudDevices = new ArrayList<>();
		for (Device device : all) {
			if (DeviceHelper.isMyDevice(device) && DeviceHelper.isVideoDevice(device)) {
				supportCloudDevices.add(device);
			}
		}
		return supportCloudDevices;
	}

	/**
	 * 提取设备ID列表
	 */
	private List<String> filterSupportCloudDevIds(List<Device> deviceList) {
		List<String> list = new ArrayList<>();
		for (Device device : deviceList) {
			list.add(device.getDeviceId());
		}
		return list;
	}

	@OnClick(R.id.tv_action_bar_right)
	void onClickRight() {
		Intent intent = new Intent(this, OrderManagerActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.imgbtn_action_bar_left)
	void onClickBack() {
		onBackPressed();
	}

	@Override
	public void onShowCloudState(List<DeviceCloudInfo> infos) {
		// A null or empty result is ignored, leaving any rows already shown in place.
		if (infos != null && !infos.isEmpty()) {
			if (mAdapter == null) {
				mAdapter = new CloudStateAdapter(this);
				mCloudRecyclerView.setAdapter(mAdapter);
				mAdapter.updateData(infos);
			} else {
				mAdapter.updateData(infos);
			}
		}
	}

	@Override
	public void onShowCloudStateComplete() {
		mSwipeLayout.setRefreshing(false);
	}

	@Override
	public void onLoadCloudStateFailed(String errorMsg) {
		// The error message is not displayed; the list keeps its last contents.
		mSwipeLayout.setRefreshing(false);
	}

	@Override
	public void onGetDevsLogoOver() {
		// Logos can arrive before the first cloud-state result, when there are no rows to redraw
		// yet.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}
}
