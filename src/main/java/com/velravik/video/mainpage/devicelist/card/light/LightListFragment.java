/*
 * Shows light devices in the main device list and routes taps to the matching screen. showData
 * builds a new LightListAdapter for each data list, so its query tracking and upgrade map start
 * empty. onGetFirmwareUpdateState then pushes the upgrade-status map into that adapter and redraws
 * it. A tap opens the firmware page for an upgrading device the user may configure, the light
 * control page when the device is online, and settings otherwise.
 */
package com.velravik.video.mainpage.devicelist.card.light;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.light.LightActivity;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;

import java.util.List;
import java.util.Map;

public class LightListFragment extends AbsMainListFragment {

    LightListAdapter lightListAdapter;

    @Override
    public void showData(List<Device> dataList) {
        // Until the next firmware state update, the new adapter has an empty upgrade map, so no
        // row shows the overlay.
        lightListAdapter = new LightListAdapter(dataList,getActivity());
        mListView.setAdapter(lightListAdapter);
    }

    @Override
    public void showDevicePage(Device device) {
        // Same online and offline routing as onItemClick, but without the upgrade check.
        if (device.getOnlineType() == OnlineType.ONLINE) {
            LightActivity.startActivity(getContext(), device.getDeviceId());
        } else {
            SettingActivity.toSettingActivity(getContext(), device.getDeviceId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read back from the list view and cast, so this assumes showData has installed a
        // LightListAdapter.
        ListAdapter adapter = mListView.getAdapter();
        if (adapter!= null){
            LightListAdapter lla = (LightListAdapter)adapter;
            Device device = (Device)lla.getItem(position);
            if (DeviceHelper.isMyDevice(device)
                    || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
                // Status comes from FirmUpgradeDao rather than the adapter's map, and only
                // UPGRADING redirects; a failed upgrade falls through to the online or offline
                // choice.
                if (FirmUpgradeDao.getDevUpgradeStatus(getContext(), device.getDeviceId()) == UpgradeStatus.UPGRADING) {
                    FirmwareActivity.startActivity(getActivity(), device.getDeviceId());
                }
                else if (device.getOnlineType() == OnlineType.ONLINE) {
                    LightActivity.startActivity(getContext(), device.getDeviceId());
                } else {
                    SettingActivity.toSettingActivity(getContext(),
                            device.getDeviceId());
                }
            }else {
                // Users without settings permission never reach the firmware page.
                if (device.getOnlineType() == OnlineType.ONLINE) {
                    LightActivity.startActivity(getContext(), device.getDeviceId());
                } else {
                    SettingActivity.toSettingActivity(getContext(),
                            device.getDeviceId());
                }
            }
        }

    }


    @Override
    public void onGetFirmwareUpdateState(Map<String, Integer> map, Map<String, Boolean> booleanMap) {
        // Needs showData to have run first, since lightListAdapter is assigned only there.
        lightListAdapter.setdeviceUpgratestatus(map);
        lightListAdapter.notifyDataSetChanged();
        Log.e("CHECKROM","--------获得固件升级状态信息");
    }
}
