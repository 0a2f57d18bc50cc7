/*
 * Shows sensor devices in the base list fragment's ListView through SensorListAdapter and routes
 * item clicks by device state. Each showData call builds a new adapter. Firmware status maps
 * passed to onGetFirmwareUpdateState go to that adapter and are redrawn, and onResume also redraws
 * it. A click opens the firmware screen for an upgrading device the user may manage, the sensor
 * screen for an online device, and the settings screen otherwise.
 */
package com.velravik.video.mainpage.devicelist.card.sensor;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.sensor.view.SensorActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;

import java.util.List;
import java.util.Map;

public class SensorListFragment extends AbsMainListFragment {

    /**
     * Created in showData. onGetFirmwareUpdateState dereferences it with no null check, so
     * showData must run first.
     */
    SensorListAdapter sensorListAdapter;

    @Override
    public void showData(List<Device> devices) {
        sensorListAdapter = new SensorListAdapter(getActivity(), devices);
        mListView.setAdapter(sensorListAdapter);
    }


    @Override
    public void showDevicePage(Device device) {
        // Online devices open the sensor screen and offline ones open settings. This path makes no
        // upgrade check.
        if (device.getOnlineType() == OnlineType.ONLINE) {
            SensorActivity.startActivity(getContext(),device.getDeviceId());
        } else {
            SettingActivity.toSettingActivity(getContext(), device.getDeviceId());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SensorListAdapter adapter = (SensorListAdapter) mListView.getAdapter();
        Device device = (Device) adapter.getItem(position);

        final SensorListAdapter.ViewHolder holder;
        Object object = view.getTag();
        // The tag is the adapter's ViewHolder for rows built by getView. Anything else leaves
        // holder null, which falls back to a plain launch without a transition.
        if (object == null || !(object instanceof SensorListAdapter.ViewHolder)) {
            holder = null;
        } else {
            holder = (SensorListAdapter.ViewHolder) object;
        }
        Device dev = (Device) parent.getAdapter().getItem(position);
        if (dev != null) {
            //加固件升级，判断是否处于升级状态
            if ((DeviceHelper.isMyDevice(dev) || DeviceSharePermissionHelper.isGivenSettingsPermission(dev))
                    && FirmUpgradeDao.getDevUpgradeStatus(getContext(), dev.getDeviceId()) == UpgradeStatus.UPGRADING) {

                // Upgrade status is read from FirmUpgradeDao at click time, not from the adapter's
                // map. Only UPGRADING diverts to the firmware screen, so a failed upgrade follows
                // the online and offline rules below.
                FirmwareActivity.startActivity(getActivity(), dev.getDeviceId());
            } else if (dev.getOnlineType() == OnlineType.ONLINE) {
                // Shared-element transitions need API 21. The pair names must match the transition
                // names on the target screen's views for the animation to run.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (holder != null) {
                        Pair<View, String> backgroundInfo = new Pair<View, String>(holder.sensorCardBg, "sensorBackgroundView");
                        Pair<View, String> imginfo = new Pair<View, String>(holder.imgSensor, "sensorview");
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                imginfo, backgroundInfo);


                        Intent intent = new Intent();
                        intent.setClassName(getActivity(), SensorActivity.class.getName());
                        // On this path the id reaches the sensor screen only through the
                        // "sensordeviceId" extra, not through SensorActivity's startActivity
                        // helper.
                        intent.putExtra("sensordeviceId", dev.getDeviceId());
                        getActivity().startActivity(intent, activityOptions.toBundle());
                    }else{
                        SensorActivity.startActivity(getContext(), dev.getDeviceId());
                    }
                }else{
                    SensorActivity.startActivity(getContext(), dev.getDeviceId());
                }

            } else {
                SettingActivity.toSettingActivity(getContext(), dev.getDeviceId());
            }
        }
    }
    @Override
    public void onGetFirmwareUpdateState(Map<String, Integer> devUpdateState, Map<String, Boolean> forceUpdates) {
        // Replaces the adapter's status map and redraws, so rows switch into or out of the upgrade
        // layouts.
        sensorListAdapter.setdeviceUpgratestatus(devUpdateState);
        sensorListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新列表
        ListAdapter listAdapter = mListView.getAdapter();
        // The adapter is null until showData has set one. Redrawing reruns each row's bind, which
        // requests the magnet state again for online door magnets.
        if (listAdapter != null)
            ((SensorListAdapter) listAdapter).notifyDataSetChanged();
    }
}
