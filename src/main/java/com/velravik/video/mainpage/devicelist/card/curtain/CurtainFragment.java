/*
 * Shows curtain devices in a list backed by CurtainAdapter and decides which screen a tap opens.
 * showData builds a new adapter for each data set and registers this fragment as the item click
 * listener. onItemClick opens the firmware screen when the user owns the device or has settings
 * permission and its stored upgrade status is upgrading; otherwise it opens the curtain screen for
 * an online device and settings for any other. onGetFirmwareUpdateState passes the status map to
 * the adapter, so showData must have run first.
 */
package com.velravik.video.mainpage.devicelist.card.curtain;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.curtain.view.CurtainActivity;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.util.ActivityUtil;

import java.util.List;
import java.util.Map;

public class CurtainFragment extends AbsMainListFragment {

    /**
     * Replaced on every showData call; the click and firmware callbacks read positions and
     * statuses from whichever adapter was set last.
     */
    private CurtainAdapter mCurtainAdapter;

    @Override
    public void showData(List<Device> data) {
        mCurtainAdapter = new CurtainAdapter(getContext(),data);
        mListView.setAdapter(mCurtainAdapter);
        // Without this registration taps on rows would never reach onItemClick below.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void showDevicePage(Device device) {

        // Any online type other than ONLINE, not just offline, falls through to the settings
        // screen.
        if(device.getOnlineType() == OnlineType.ONLINE){
            ActivityUtil.startActivityWithSerialize(CurtainActivity.class,
                    getActivity(),device.getDeviceId());
        }else{
            SettingActivity.toSettingActivity(getActivity(),device.getDeviceId());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Device dev= (Device) mCurtainAdapter.getItem(position);
        // The upgrade check needs both parts: a shared device without settings permission goes to
        // the normal branch even while upgrading.
        if((DeviceHelper.isMyDevice(dev) || DeviceSharePermissionHelper.isGivenSettingsPermission(dev))
                && FirmUpgradeDao.getDevUpgradeStatus(getContext(),dev.getDeviceId())==UpgradeStatus.UPGRADING){
            FirmwareActivity.startActivity(getActivity(),dev.getDeviceId());
        }else {
            if(dev.getOnlineType() == OnlineType.ONLINE){
                // showDevicePage tests the online type again, so this path always ends in the
                // curtain screen.
                showDevicePage((Device) mCurtainAdapter.getItem(position));
            }else{
                SettingActivity.toSettingActivity(getActivity(),dev.getDeviceId());
            }
        }

    }


    @Override
    public void onGetFirmwareUpdateState(Map<String,Integer> devUpdateState, Map<String,Boolean>
            forceupdateState) {
        // The map is keyed by device id; notifyDataSetChanged makes the list redraw rows with the
        // new statuses.
        mCurtainAdapter.setdeviceUpgratestatus(devUpdateState);
        mCurtainAdapter.notifyDataSetChanged();
        Log.e("CHECKROM", "--------获得固件升级状态信息");
    }


}
