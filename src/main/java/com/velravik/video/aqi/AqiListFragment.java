/*
 * Shows air-quality devices in the main list and routes taps on them. showData builds an
 * AqiListAdapter over the given devices. Tapping a row opens the firmware screen when an upgrade
 * is running and the user may change settings; otherwise it opens the detail screen for an online
 * device or settings for an offline one. Firmware status results are passed to the adapter, and
 * the list is then redrawn.
 */
package com.velravik.video.aqi;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;

import java.util.List;
import java.util.Map;

public class AqiListFragment extends AbsMainListFragment {
	AqiListAdapter aqiListAdapter;

	@Override
	public void showData(List<Device> devices) {
		// Each call creates a new adapter, and its constructor registers a broadcast receiver.
		aqiListAdapter = new AqiListAdapter(getActivity(), devices, mListView);
		mListView.setAdapter(aqiListAdapter);
	}

	@Override
	public void showDevicePage(Device device) {
		if (device.getOnlineType() == OnlineType.ONLINE) {
			AqiMainActivity.startActivity(getActivity(), device.getDeviceId());
		} else {
			SettingActivity.toSettingActivity(getActivity(), device.getDeviceId());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Device device = (Device) parent.getAdapter().getItem(position);
		if (device != null) {

			// The double negation reduces to "owned, or shared with settings permission"; only
			// those devices can be sent to the firmware screen.
			if (!(!DeviceHelper.isMyDevice(device)
					&& !DeviceSharePermissionHelper.isGivenSettingsPermission(device))) {
				// Status 2 is the same value the adapter shows as updating.
				if (FirmUpgradeDao.getDevUpgradeStatus(getContext(), device.getDeviceId()) == 2) {
					// 正在升级
					FirmwareActivity.startActivity(getActivity(), device.getDeviceId());
					return;
				}
			}
			if (device.getOnlineType() == OnlineType.ONLINE) {
				AqiMainActivity.startActivity(getActivity(), device.getDeviceId());
			} else {
				SettingActivity.toSettingActivity(getActivity(), device.getDeviceId());
			}
		}
	}

	@Override
	public void onGetFirmwareUpdateState(Map<String, Integer> devUpdateState, Map<String, Boolean> forceUpdates) {
		// Relies on showData having run first, because that is where the adapter field is set.
		aqiListAdapter.setdeviceUpgratestatus(devUpdateState);
		aqiListAdapter.notifyDataSetChanged();
		Log.e("CHECKROM","--------获得固件升级状态信息");
	}
}
