/*
 * Shows hub devices in a list backed by HubListAdapter and chooses which screen a device opens.
 * showData builds a new adapter for each data set. A tap first checks for an upgrade in progress
 * that the user may see and opens the firmware screen; otherwise it opens the hub screen for an
 * online device or settings for any other. Firmware status maps are passed to the adapter, so
 * showData must have run before onGetFirmwareUpdateState.
 */
package com.velravik.video.mainpage.devicelist.card.hub;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.hub.view.HubActivity;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;

import java.util.List;
import java.util.Map;

public class HubListFragment extends AbsMainListFragment {

    /**
     * Replaced on each showData call; the firmware callback updates whichever adapter was set
     * last.
     */
    HubListAdapter hubListAdapter;

    @Override
    public void showData(List<Device> data) {
        // The context is cast to Activity because the adapter needs one to start screens from row
        // buttons.
        hubListAdapter = new HubListAdapter((Activity) getContext(),data);
        mListView.setAdapter(hubListAdapter);
    }

    @Override
    public void showDevicePage(Device device) {
        if (device.getOnlineType() == OnlineType.ONLINE) {
            HubActivity.startActivity(getActivity(), device.getDeviceId());
        } else {
            SettingActivity.toSettingActivity(getActivity(), device.getDeviceId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("LightListFragment", "onItemClick");
        // Reads the device from the list's own adapter instead of the field, so it uses whatever
        // adapter the clicked list holds.
        Device device = (Device) parent.getAdapter().getItem(position);
        // A null item causes the tap to be ignored.
        if(device !=null) {
            // Uses the stored upgrade status for the device id, not the adapter's map; a failed
            // upgrade does not open the firmware screen here.
            if((DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device))
                    && FirmUpgradeDao.getDevUpgradeStatus(getContext(),device.getDeviceId())==UpgradeStatus.UPGRADING){
                FirmwareActivity.startActivity(getActivity(),device.getDeviceId());
            }else {
                // Takes the same online and settings choice as showDevicePage.
                if (device.getOnlineType() == OnlineType.ONLINE) {
                    HubActivity.startActivity(getActivity(), device.getDeviceId());
                } else {
                    SettingActivity.toSettingActivity(getActivity(), device.getDeviceId());
                }
            }
        }
    }


    @Override
    public void onGetFirmwareUpdateState(Map<String,Integer> devUpdateState, Map<String,Boolean> forceupdateState){
        hubListAdapter.setdeviceUpgratestatus(devUpdateState);
        // Redraws rows so the adapter can switch between its firmware panels and the normal online
        // display.
        hubListAdapter.notifyDataSetChanged();
        Log.e("CHECKROM", "--------获得固件升级状态信息");
    }

}
