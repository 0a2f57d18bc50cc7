/*
 * Binds a list of air-quality devices to card rows and keeps the visible rows current. getView
 * inflates a row or reuses one, caches its views in a ViewHolder, and passes the row's device to
 * update. update picks the firmware-upgrade, online or offline layout and then binds the owner or
 * share block. A local broadcast carrying a device id makes the receiver look that device up in
 * DeviceCache and redraw only its row, if the row is on screen. The upgrade-status map set from
 * outside is read on every bind, so replacing it takes effect at the next redraw.
 */
package com.velravik.video.aqi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.SylphExtentData;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.mainpage.devicelist.card.sylph.SylphHelper;
import com.velravik.video.sharedevice.util.ShareUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AqiListAdapter extends BaseAdapter {

	/**
	 * The constructor stores the caller's list reference; getCount treats a null list as empty,
	 * but getItem and refreshOneItem read it directly.
	 */
	private List<Device> deviceList;
	private Context context;
	/**
	 * Used only to find on-screen rows for single-row refreshes; when it is null, every broadcast
	 * is ignored.
	 */
	private ListView listview;
	private AqiDataBroadCastReceiver broadCastReceiver;

	/**
	 * Maps device id to upgrade status; update treats 2 as upgrading and 4 as failed, and treats
	 * any other value or a missing id as the normal layout.
	 */
	Map<String, Integer> deviceUpgratestatus = new HashMap<>();


	/**
	 * Replaces the map by reference; rows already drawn keep their old state until they are
	 * redrawn, which the fragment triggers with notifyDataSetChanged.
	 */
	public void setdeviceUpgratestatus(Map<String ,Integer> devUpgratestatus){
		this.deviceUpgratestatus = devUpgratestatus;
	}

	public AqiListAdapter(Activity context, List<Device> devices, ListView listview) {
		deviceList = devices;
		this.context = context;
		this.listview = listview;
		// Registration happens at construction, so every adapter instance listens until unregister
		// is called.
		register();
	}

	public void register() {
		broadCastReceiver = new AqiDataBroadCastReceiver();
		// Only broadcasts with this action, sent through LocalBroadcastManager inside this app
		// process, reach the receiver.
		IntentFilter filter = new IntentFilter("ACTION_SYLPH");
		LocalBroadcastManager.getInstance(context).registerReceiver(broadCastReceiver, filter);
	}

	/**
	 * Removes only the receiver held in the field; a second register call overwrites that field,
	 * so the first receiver stays registered.
	 */
	public void unregister() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(broadCastReceiver);
	}

	class AqiDataBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The device id is read from the "device_id" extra; if DeviceCache returns no device
			// for it, refreshOneItem returns at its null check.
			String device_id = intent.getStringExtra("device_id");
			Device device = DeviceCache.getInstance().getDevice(device_id);
			refreshOneItem(device);
		}
	}

	private void refreshOneItem(Device device) {
		if (device == null) {
			return;
		}
		// Linear search by device id for the adapter position; -1 means the device is not in this
		// list.
		int pos = -1;
		for (int i = 0; i < deviceList.size(); i++) {
			Device tempDev = deviceList.get(i);
			if (tempDev.getDeviceId().equals(device.getDeviceId())) {
				pos = i;
				break;
			}
		}
		// Off-screen rows are skipped, because getView binds fresh data when they scroll back into
		// view.
		if (null == listview || pos == -1 || pos < listview.getFirstVisiblePosition() || pos > listview.getLastVisiblePosition()) {
			return;
		}
		// Children are indexed from the first visible row: if the first visible position is 3 and
		// pos is 5, child 2 is the row.
		View childView = listview.getChildAt(pos - listview.getFirstVisiblePosition());
		ViewHolder holder = (ViewHolder) childView.getTag();
		// The stored id guards against a reused row that now shows another device.
		if (holder.deviceId.equals(device.getDeviceId())) {
			update(holder,device);
		}
	}

	@Override
	public int getCount() {
		return deviceList == null ? 0 : deviceList.size();
	}

	@Override
	public Object getItem(int position) {
		return deviceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse: one is inflated, its views are looked
		// up once and kept as the tag, so reused rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.aqi_card_item,
				parent, false);
			holder = new ViewHolder();
			holder.aqiView = convertView.findViewById(R.id.aqi_card_view);
			holder.tvTemp = convertView.findViewById(R.id.aqi_card_temp);
			holder.tvHumidity = convertView.findViewById(R.id.aqi_card_humidity);
			holder.tvDeviceAlias = convertView.findViewById(R.id.aqi_card_device_alias);
            holder.tvOffline = convertView.findViewById(R.id.tv_card_offline);
            holder.tvCheck = convertView.findViewById(R.id.tv_card_check);
            holder.tvNetwork = convertView.findViewById(R.id.tv_card_network);
			holder.ivIcon = convertView.findViewById(R.id.aqi_card_head);
			holder.tvFrom = convertView.findViewById(R.id.aqi_card_from);
			holder.tvAccount = convertView.findViewById(R.id.aqi_card_account);

			holder.updatingFirmwareRl = (RelativeLayout)convertView.findViewById(R.id.updating_firmware_rl);
			holder.failFirmware = (RelativeLayout) convertView.findViewById(R.id.fail_firmware_rl);
			holder.tvCancel = (TextView)convertView.findViewById(R.id.bt_firmware_cancel);
			holder.tvRetry = (TextView)convertView.findViewById(R.id.bt_firmware_retry);

            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The helper runs on the row's device before update reads that device's extend data.
		SylphHelper helper =  new SylphHelper();
		helper.obtainSyphData(deviceList.get(position));
		update(holder,deviceList.get(position));
		return convertView;
	}

	/**
	 * Sets visibility and listeners in every branch, because a reused row would otherwise keep the
	 * previous device's overlays, hints and click targets.
	 */
	private void update(final ViewHolder holder,final Device device) {

		// Recorded so refreshOneItem can confirm that the row still belongs to this device.
		holder.deviceId = device.getDeviceId();
		holder.tvDeviceAlias.setText(device.getAlias());

		// Both upgrade states hide the offline hints and the temperature and humidity text, and
		// clear the network listener.
		if (deviceUpgratestatus.containsKey(device.getDeviceId())
				&& ((deviceUpgratestatus.get(device.getDeviceId()) == 2) || (deviceUpgratestatus.get(device.getDeviceId()) == 4))){
			holder.tvOffline.setVisibility(View.GONE);
			holder.tvCheck.setVisibility(View.GONE);
			holder.tvNetwork.setVisibility(View.GONE);
			holder.tvNetwork.setOnClickListener(null);
			holder.tvTemp.setVisibility(View.GONE);
			holder.tvHumidity.setVisibility(View.GONE);
			if (deviceUpgratestatus.get(device.getDeviceId()) == 2){
				holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
				holder.failFirmware.setVisibility(View.GONE);
			}else if (deviceUpgratestatus.get(device.getDeviceId()) == 4){
				holder.updatingFirmwareRl.setVisibility(View.GONE);
				holder.failFirmware.setVisibility(View.VISIBLE);
				// Cancel resets the failed state through the upgrader and hides the failure
				// overlay.
				holder.tvCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FirmwaveUpgrader.confirmAndResetUpgradeFailed(context,device.getDeviceId());
						holder.failFirmware.setVisibility(View.GONE);
					}
				});
				// Retry resets the failed state, starts a new upgrade for the current account, and
				// shows the updating overlay immediately instead of waiting for a new status map.
				holder.tvRetry.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FirmwaveUpgrader.confirmAndResetUpgradeFailed(context,device.getDeviceId());
						FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(),
								UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));

						holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
						holder.failFirmware.setVisibility(View.GONE);
					}
				});

			}

			// In the upgrade branch the gauge is still drawn under the overlay. Without extend data
			// the gauge is cleared, and the owner/share block below is still bound.
			if (device.getOnlineType() == OnlineType.ONLINE) {
				if (device.getExtendData() == null) {
					holder.aqiView.setAngles(0);
					holder.aqiView.setValue("");
					holder.aqiView.setDesc("");
				} else {
				SylphExtentData data = (SylphExtentData) device.getExtendData();
				holder.aqiView.setGradientColors(AqiView.COLORS);
				double iaqi = AqiUtil.getIAQIValue(data.getPM25());
				// The gauge angle grows 0.6 degrees per index point from 30: an index of 100 gives
				// 90 degrees, and 500 gives 330.
				holder.aqiView.setAngles((float) (30 + iaqi * 0.6));
				holder.aqiView.setValue(String.valueOf((int) iaqi));
				holder.aqiView.setDesc(AqiUtil.getIAQIDesc(iaqi));
				}
			} else {

				// An offline device gets a flat gauge in the background line color, labelled with
				// the offline string.
				holder.aqiView.setSingleColor(AqiView.BG_LINE_COLOR);
				holder.aqiView.setAngles(0);
				holder.aqiView.setValue(context.getResources().getString(R.string.offline));
				holder.aqiView.setDesc("");
			}

		}else {
			// With no upgrade state to show, both overlays are hidden before the online or offline
			// layout is chosen.
			holder.updatingFirmwareRl.setVisibility(View.GONE);
			holder.failFirmware.setVisibility(View.GONE);
			if (device.getOnlineType() == OnlineType.ONLINE) {
				holder.tvOffline.setVisibility(View.GONE);
				holder.tvCheck.setVisibility(View.GONE);
				holder.tvNetwork.setVisibility(View.GONE);
				holder.tvNetwork.setOnClickListener(null);
				holder.tvTemp.setVisibility(View.VISIBLE);
				holder.tvHumidity.setVisibility(View.VISIBLE);

				// Without extend data the gauge and the text are cleared, so the recycled view
				// does not keep the readings it last held.
				if (device.getExtendData() == null) {
					holder.aqiView.setAngles(0);
					holder.aqiView.setValue("");
					holder.aqiView.setDesc("");
					holder.tvTemp.setText("");
					holder.tvHumidity.setText("");
				} else {

				SylphExtentData data = (SylphExtentData) device.getExtendData();
				holder.aqiView.setGradientColors(AqiView.COLORS);
				double iaqi = AqiUtil.getIAQIValue(data.getPM25());
				// Uses the same angle mapping as the upgrade branch; the shown index is truncated,
				// so 87.9 displays as 87.
				holder.aqiView.setAngles((float) (30 + iaqi * 0.6));
				holder.aqiView.setValue(String.valueOf((int) iaqi));
				holder.aqiView.setDesc(AqiUtil.getIAQIDesc(iaqi));


				// Temperature is formatted to one decimal in the default locale, so 23.46 becomes
				// 23.5℃, then placed into the card string.
				holder.tvTemp.setText(context.getResources().getString(R.string.aqi_card_temperature, String.format(Locale.getDefault(), "%.1f", data.getTemperature()) + "℃"));
				// Humidity arrives as a fraction and is scaled to a percentage: 0.456 becomes
				// 45.6%.
				holder.tvHumidity.setText(context.getResources().getString(R.string.aqi_card_humidity, String.format(Locale.getDefault(), "%.1f", data.getHumidity() * 100) + "%"));
				}
			} else {
				holder.tvTemp.setVisibility(View.GONE);
				holder.tvHumidity.setVisibility(View.GONE);
				holder.aqiView.setSingleColor(AqiView.BG_LINE_COLOR);
				holder.aqiView.setAngles(0);
				holder.aqiView.setValue(context.getResources().getString(R.string.offline));
				holder.aqiView.setDesc("");

				// Only the owner gets the check and network hints; tapping network opens Wi-Fi
				// help for this device.
				if (DeviceHelper.isMyDevice(device)) {
					holder.tvOffline.setVisibility(View.VISIBLE);
					holder.tvCheck.setVisibility(View.VISIBLE);
					holder.tvNetwork.setVisibility(View.VISIBLE);
					holder.tvNetwork.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							WifiHelpActivity.startActivity(context, device.getDeviceId());
						}
					});
				} else {
					// Shared devices show only the offline text, and the network listener is
					// cleared so a reused row cannot open help for another device.
					holder.tvOffline.setVisibility(View.VISIBLE);
					holder.tvCheck.setVisibility(View.GONE);
					holder.tvNetwork.setVisibility(View.GONE);
					holder.tvNetwork.setOnClickListener(null);
				}
			}

		}


		// Runs whatever the upgrade status: owned devices get a share icon that opens the share
		// flow, and others show the owner's account instead.
		if (DeviceHelper.isMyDevice(device)) {
			holder.ivIcon.setImageResource(R.drawable.share);
			final String deviceId = device.getDeviceId();
			holder.ivIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShareUtil.judgeShareDevJumpActivity(context, deviceId);
				}
			});

			holder.tvFrom.setVisibility(View.GONE);
			holder.tvAccount.setVisibility(View.GONE);
		} else {
			holder.ivIcon.setImageResource(R.drawable.head);
			holder.ivIcon.setOnClickListener(null);

			holder.tvFrom.setVisibility(View.VISIBLE);
			holder.tvAccount.setVisibility(View.VISIBLE);

			holder.tvAccount.setText(device.getOwnerAccount());
		}
	}

	/**
	 * Caches a row's views together with the id of the device the row last showed; it is stored as
	 * the row view's tag.
	 */
	private static class ViewHolder {
		String deviceId;
		ImageView ivIcon;
		AqiView aqiView;
		TextView tvTemp;
		TextView tvHumidity;
		TextView tvDeviceAlias;
		TextView tvOffline;
		TextView tvCheck;
		TextView tvNetwork;
		TextView tvFrom;
		TextView tvAccount;
		TextView tvCancel;
		TextView tvRetry;

		RelativeLayout updatingFirmwareRl;
		RelativeLayout failFirmware;
	}
}
