/*
 * Shows a list of devices and decides where a tap leads. Online devices open the temperature
 * screen and offline ones open settings. A device that is owned or shared with settings
 * permission, and whose stored upgrade status is UPGRADING, opens the firmware screen instead.
 * Firmware-state results are written into the adapter that showData builds, so showData must run
 * before onGetFirmwareUpdateState.
 */
package com.velravik.video.mainpage.devicelist.card.temperature;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.temperature.TemperatureMainActivity;

import java.util.List;
import java.util.Map;

public class TemperatureListFragment extends AbsMainListFragment {

    TemperatureListAdapter temperatureListAdapter;

    @Override
    public void showData(List<Device> devices) {
        // Each call builds a new adapter over the given list and binds it to mListView; this field
        // is the adapter that onGetFirmwareUpdateState later updates.
        temperatureListAdapter = new TemperatureListAdapter(getActivity(), devices, mListView);
        mListView.setAdapter(temperatureListAdapter);
    }


    @Override
    public void showDevicePage(Device device) {
        // Unlike onItemClick, this route skips the upgrade-in-progress check and goes straight to
        // the online/offline choice.
        if (device.getOnlineType() == OnlineType.ONLINE) {
            TemperatureMainActivity.startActivity(getActivity(), device.getDeviceId());
        } else {
            SettingActivity.toSettingActivity(getActivity(), device.getDeviceId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("LightListFragment", "onItemClick");
        // The device is read from whichever adapter is bound to the list; a null item makes the
        // tap do nothing.
        Device device = (Device) parent.getAdapter().getItem(position);
        if (device != null) {

            // Only owned devices, or devices shared with settings permission, are checked for an
            // upgrade in progress; all others go straight to the online/offline choice below.
            if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
                if (FirmUpgradeDao.getDevUpgradeStatus(getContext(), device.getDeviceId()) == UpgradeStatus.UPGRADING) {
                    //跳转固件更新界面
                    FirmwareActivity.startActivity(getActivity(), device.getDeviceId());
                    // Returning here keeps the online/offline branch below from opening a second
                    // screen on top of the firmware screen.
                    return;
                }
            }
            if (device.getOnlineType() == OnlineType.ONLINE) {
                TemperatureMainActivity.startActivity(getActivity(), device.getDeviceId());
            } else {
                SettingActivity.toSettingActivity(getActivity(), device.getDeviceId());
            }
        }
    }

    @Override
    public void onGetFirmwareUpdateState(Map<String, Integer> devUpdateState, Map<String, Boolean> forceUpdates) {
        // The whole status map, keyed by device id, replaces what the adapter shows, and the list
        // is then redrawn.
        temperatureListAdapter.setdeviceUpgratestatus(devUpdateState);
        temperatureListAdapter.notifyDataSetChanged();
        Log.e("CHECKROM","--------获得固件升级状态信息");
    }

}
