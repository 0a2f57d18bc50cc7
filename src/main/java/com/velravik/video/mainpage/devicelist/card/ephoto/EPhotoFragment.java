/*
 * Shows digital photo frame devices in a list backed by EphotoAdapter and routes taps. showData
 * builds a new adapter and registers this fragment as the item click listener. A tap opens the
 * firmware screen when the user owns the device or has settings permission and the stored upgrade
 * status is upgrading; otherwise it opens the DigitalPhotos screen for an online device and the
 * settings screen for any other. Firmware status updates are passed to the adapter, which needs
 * showData to have run first.
 */
package com.velravik.video.mainpage.devicelist.card.ephoto;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.digitalphotos.DigitalPhotos;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.util.ActivityUtil;

import java.util.List;
import java.util.Map;

public class 
EPhotoFragment extends AbsMainListFragment {


    /**
     * Recreated on each showData call and read by the click and firmware callbacks.
     */
    private EphotoAdapter mEphotoAdapter;

    @Override
    public void showData(List<Device> data) {
        mEphotoAdapter = new EphotoAdapter(getContext(),data);
        mListView.setAdapter(mEphotoAdapter);
        // Without this, onItemClick would never be called for this list.
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void showDevicePage(Device device) {

        // Any online type other than ONLINE leads to settings.
        if(device.getOnlineType() == OnlineType.ONLINE){
            ActivityUtil.startActivityWithSerialize(DigitalPhotos.class,
                    getActivity(),device.getDeviceId());
        }else{
            SettingActivity.toSettingActivity(getActivity(),device.getDeviceId());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Device dev= (Device) mEphotoAdapter.getItem(position);
        // Reads the stored upgrade status for the device id instead of the adapter's map, so the
        // decision does not depend on a redraw having happened.
        if((DeviceHelper.isMyDevice(dev) || DeviceSharePermissionHelper.isGivenSettingsPermission(dev))
                && FirmUpgradeDao.getDevUpgradeStatus(getContext(),dev.getDeviceId())==UpgradeStatus.UPGRADING){
            FirmwareActivity.startActivity(getActivity(),dev.getDeviceId());
        }else {
            if(dev.getOnlineType() == OnlineType.ONLINE){
                // showDevicePage checks the online type again, so this branch always opens
                // DigitalPhotos.
                showDevicePage((Device) mEphotoAdapter.getItem(position));
            }else{
                SettingActivity.toSettingActivity(getActivity(),dev.getDeviceId());
            }
        }
    }

    @Override
    public void onGetFirmwareUpdateState(Map<String,Integer> devUpdateState, Map<String,Boolean>
            forceupdateState) {
        mEphotoAdapter.setdeviceUpgratestatus(devUpdateState);
        // Redraws rows so each one can show the upgrade status for its device id.
        mEphotoAdapter.notifyDataSetChanged();
        Log.e("CHECKROM", "--------获得固件升级状态信息");
    }
}
