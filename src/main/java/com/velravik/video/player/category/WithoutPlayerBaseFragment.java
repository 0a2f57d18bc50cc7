/*
 * Serves as the base list fragment for video devices that opens device pages instead of embedding
 * a player. A received device list is sorted, then handed to a device-list presenter to build
 * items and to a cloud presenter to fetch per-device cloud state. Results come back through the
 * view callbacks, which patch the shared ipcItems list in place and refresh the adapter. Clicks
 * are matched to visible rows and routed to the firmware page, settings or the video main page.
 * onCreate must run before showData because the presenters are created there, and ipcItems must be
 * non-null before any callback fires.
 */
package com.velravik.video.player.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import app.SuspendManager;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.mainpage.adapter.GarageDoorAdapter;
import com.velravik.video.mainpage.adapter.IPCItem;
import com.velravik.video.message.reddot.CheckHasNewMessagePresenter;
import com.velravik.video.message.reddot.HasNewMessageViewInterface;
import com.velravik.video.player.bean.GlideRequest;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnEnterPlayingPageListener;
import com.velravik.video.player.presenter.ICloudAndSDPresenter;
import com.velravik.video.player.presenter.IDevListPresenter;
import com.velravik.video.player.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.player.presenter.impl.DevListPresenter;
import com.velravik.video.player.util.AutoPlayUtil;
import com.velravik.video.player.view.ICloudView;
import com.velravik.video.player.view.IDevListView;
import com.velravik.video.settings.rom.FirmwareActivity;

import java.util.List;
import java.util.Map;

public abstract class WithoutPlayerBaseFragment extends VideoListBaseFragment implements ICloudView, IDevListView, HasNewMessageViewInterface, OnEnterPlayingPageListener {

    /**
     * Shared item list: passed to the device-list presenter, patched in place by the cloud and
     * new-message callbacks, and indexed by adapter position in onItemClick.
     */
    protected List<IPCItem> ipcItems;
    /**
     * Created in onCreate with this fragment as its view, so its results arrive in hasNewSysMsg
     * and hasNewWarnMsg.
     */
    protected CheckHasNewMessagePresenter newMessagePresenter;

    ICloudAndSDPresenter cloudAndSDPresenter;
    IDevListPresenter devListPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cloud presenter is fixed to the CLOUD data type, and its results arrive in
        // showCloudInfoList.
        cloudAndSDPresenter = new CloudAndSdPresenter(this, VideoDataType.CLOUD);
        newMessagePresenter = new CheckHasNewMessagePresenter(this);
        devListPresenter = new DevListPresenter(this);
    }

    @Override
    public void showData(List<Device> deviceList) {
        // Sorts in place before either presenter reads the list, so item building and the
        // cloud-state lookup see the same order.
        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
        devListPresenter.getDevList(deviceList, ipcItems);
        cloudAndSDPresenter.getCloudStateList(deviceList);
    }

    @Override
    public abstract void showDevListItem(List<IPCItem> localDevs, List<String> ids, List<GlideRequest> thumbnailRequests);

    @Override
    public void showCurrentItem(IPCItem ipcItem, int index) {

    }

    @Override
    public void showDevicePage(Device device) {
        // Offline devices go to their settings page, and any other online type opens the video
        // main page with false as the second argument.
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            ((GarageDoorAdapter) ipcListAdapter).gotoSetting(device);
        } else {
            ((GarageDoorAdapter) ipcListAdapter).gotoVideoMainPage(device, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Delegates to the position-only overload so list clicks and direct calls share one path.
        onItemClick(position);
    }

    @Override
    public void showCloudInfoList(List<DeviceCloudInfo> cloudInfoList) {
        // The nested scan matches each cloud record to the first item with the same device id, and
        // records without a match are skipped; the cost is records times items, for example 5
        // records against 20 items is up to 100 comparisons.
        for (DeviceCloudInfo cloudInfo : cloudInfoList) {
            for (IPCItem ipcItem : ipcItems) {
                if (ipcItem.getDevice().getDeviceId().equals(cloudInfo.getDeviceId())) {
                    ipcItem.setCloudState(cloudInfo.getCloudState());
                    break;
                }
            }
        }
        // One refresh after all items are updated rather than one per record.
        ipcListAdapter.notifyDataSetChanged();
    }

    @Override
    public void hasNewSysMsg(boolean hasNewOne) {

    }

    @Override
    public void hasNewWarnMsg(Map<String, Boolean> deviceMap) {
        // A null map leaves every item's flag unchanged and skips the adapter refresh.
        if (deviceMap == null) {
            return;
        }
        for (IPCItem ipcItem : ipcItems) {
            // Every item's flag is overwritten from the map entry keyed by its device id.
            ipcItem.setHasNewMsg(deviceMap.get(ipcItem.getDevice().getDeviceId()));
        }
        ipcListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final int position) {
        // getChildAt counts only visible rows, so the adapter position is offset by the first
        // visible one; for example, position 12 with first visible 9 selects child 2.
        int startIndex = position - mListView.getFirstVisiblePosition();
        final GarageDoorAdapter.GarageAndDoorBellViewHolder newHolder = (GarageDoorAdapter.GarageAndDoorBellViewHolder) mListView.getChildAt(startIndex).getTag();
        ((GarageDoorAdapter) ipcListAdapter).setClickViewHolder(newHolder);
        final Device device = ipcItems.get(position).getDevice();
        OnlineType onlineType = device.getOnlineType();

        // devices the user may configure go to the firmware page while an upgrade is pending
        if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
            // Upgrade status 2 for this device id opens the firmware page and returns, skipping
            // the offline and playback branches below.
            if (FirmUpgradeDao.getDevUpgradeStatus(getContext(), device.getDeviceId()) == 2) {
                FirmwareActivity.startActivity(getActivity(), device.getDeviceId());
                return;
            }
        }
        if (onlineType == OnlineType.OFFLINE) {
            ((GarageDoorAdapter) ipcListAdapter).gotoSetting(device);
        } else {
            // Suspend-capable devices start a suspend timer instead of receiving the start-video
            // command, and both paths then open the video main page through the one-argument form.
            if (DeviceFeatureHelper.isSuspend(device)) {
                SuspendManager.getInstance(device.getDeviceId()).startSuspendTimer(device);
            } else {
                AutoPlayUtil.sendStartVideoCMD(device);
            }
            ((GarageDoorAdapter) ipcListAdapter).gotoVideoMainPage(device);
        }
    }

    @Override
    public void onEnterHistory(boolean needCloseConn) {

    }
}
