/*
 * Shows the user's smart-lock devices with SmartLockListAdapter and uses a LockListPresenterImpl
 * for remote work. The presenter is created in onResume. showData then restarts lock-state polling
 * for each device, requests an initial-password check and installs a new adapter. onPause stops
 * the polling. Presenter callbacks for upgrade status and lock states only feed or redraw the
 * adapter. Item clicks open the firmware page, the lock page or the settings page, depending on
 * upgrade status and online state.
 */
package com.velravik.video.mainpage.devicelist.card.smartlock;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.CheckUserDevPwdNilResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.devicelist.AbsMainListFragment;
import com.velravik.video.mainpage.devicelist.card.smartlock.presenter.LockListPresenterImpl;
import com.velravik.video.mainpage.devicelist.card.smartlock.view.ILockListView;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.smartlock.SmartLockActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartlockListFragment extends AbsMainListFragment implements ILockListView {
    SmartLockListAdapter smartLockListAdapter;
    private List<Device> mdevices = new ArrayList<>();
    /**
     * Rebuilt in list order on every showData so that the password check receives the current ids.
     */
    private List<String> mDeviceIds = new ArrayList<>();
    private LockListPresenterImpl lockListPresenter;
    Map<String, LockState> lockStateMap = new HashMap<>();


    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is made on each resume, and showData and onPause both use this field, so
        // they rely on onResume having run first.
        lockListPresenter = new LockListPresenterImpl(this);
    }

    @Override
    public void showData(List<Device> devices) {
        mdevices.clear();
        mdevices.addAll(devices);
        mDeviceIds.clear();
        lockListPresenter.stopObtainLockState();
        for (int i = 0; i < devices.size(); i++) {
            mDeviceIds.add(i, devices.get(i).getDeviceId());
            // Polling from an earlier showData is stopped above, then started for each device.
            // It is also stopped in onPause.
            lockListPresenter.obtainLockStateOnTime(devices.get(i).getDeviceId());
        }
        lockListPresenter.checkDevInitPwd(mDeviceIds);

        // A new adapter is built from the passed list rather than mdevices, so it starts with an
        // empty upgrade map until the next onGetFirmwareUpdateState call.
        smartLockListAdapter = new SmartLockListAdapter(getActivity(), devices);
        mListView.setAdapter(smartLockListAdapter);
    }

    @Override
    public void showDevicePage(Device device) {
        // Online devices open the lock page with origin 1, and any other state opens settings.
        if (device.getOnlineType() == OnlineType.ONLINE) {
            SmartLockActivity.startActivity(getContext(), device.getDeviceId(),1);
        } else {
            SettingActivity.toSettingActivity(getContext(), device.getDeviceId());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The holder is taken from the row's tag only for the transition. If the tag is not a
        // ViewHolder, tag stays null and the plain start below is used.
        SmartLockListAdapter adapter = (SmartLockListAdapter) mListView.getAdapter();
        Device item = (Device) adapter.getItem(position);
        final SmartLockListAdapter.ViewHolder tag;
        Object object = view.getTag();
        if (object != null && object instanceof SmartLockListAdapter.ViewHolder) {
            tag = (SmartLockListAdapter.ViewHolder) object;
        } else {
            tag = null;
        }

        final Device device = (Device) parent.getAdapter().getItem(position);
        if (device != null) {
            // The upgrade status comes from FirmUpgradeDao, not from the adapter's map, so a click
            // can open the firmware page even before the adapter shows the upgrading panel.
            if (((DeviceHelper.isMyDevice(device)) || (DeviceSharePermissionHelper.isGivenSettingsPermission(device)))
                    && (FirmUpgradeDao.getDevUpgradeStatus(getContext(), device.getDeviceId()) == UpgradeStatus.UPGRADING)) {
                FirmwareActivity
                        .startActivity(getActivity(), device.getDeviceId());
            } else {
                if (device.getOnlineType() == OnlineType.ONLINE) {
                    // The scene transition is used only on Lollipop or later. It pairs the icon
                    // and card background with named views and passes the same device id and
                    // origin 1 as the plain SmartLockActivity.startActivity path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && tag != null) {
                        Pair<View, String> viewPair1 = new Pair<>(tag.lockCardBg, "sensorBackgroundView");
                        Pair<View, String> viewPair2 = new Pair<>(tag.imgLock, "sensorview");
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), viewPair2, viewPair1);
                        Intent intent = new Intent();
                        intent.setClassName(getActivity(), SmartLockActivity.class.getName());
                        intent.putExtra("lockdeviceId", device.getDeviceId());
                        intent.putExtra("from", 1);
                        getActivity().startActivity(intent, options.toBundle());
                    } else {
                        SmartLockActivity.startActivity(getContext(), device.getDeviceId(), 1);
                    }
                } else {
                    SettingActivity.toSettingActivity(getContext(), device.getDeviceId());
                }
            }
        }
    }

    @Override
    public void onGetFirmwareUpdateState(Map<String, Integer> devUpgradeStatus, Map<String, Boolean> needUpgradeDevs) {
        // Only the status map is used; needUpgradeDevs is ignored here.
        smartLockListAdapter.setdeviceUpgratestatus(devUpgradeStatus);
        smartLockListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showload() {

    }

    @Override
    public void dismissLoad() {

    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onCheckInitPwdState(List<CheckUserDevPwdNilResult.UserDevPwdNil> userDevPwdNils) {

    }

    @Override
    public void onGetLockType(SmartLockType smartLockType) {

    }

    @Override
    public void onGetLockStates(String deviceId, LockState locktype) {
        // The state value is not stored here. Redrawing makes setData read each device's extend
        // data again.
        smartLockListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLockStateErrors(String deviceId, String error) {
        smartLockListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        lockListPresenter.stopObtainLockState();
    }
}
