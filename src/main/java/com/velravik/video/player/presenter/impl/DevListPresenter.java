/*
 * Builds the device list shown by the view and picks the item to play. For each device, getDevList
 * sets its thumbnail file paths, wraps it in an IPCItem in the IDLE state, and collects its ID and
 * a GlideRequest in lists that stay index-aligned with the items. getCurItem keeps a given item
 * or, when none is given, chooses the first online camera-type device, then clamps the position to
 * the list.
 */
package com.velravik.video.player.presenter.impl;

import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.mainpage.adapter.IPCItem;
import com.velravik.video.player.bean.GlideRequest;
import com.velravik.video.player.presenter.IDevListPresenter;
import com.velravik.video.player.view.IDevListView;
import com.velravik.video.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class DevListPresenter implements IDevListPresenter {
    IDevListView iDevListView;

    public DevListPresenter(IBaseView iBaseView) {
        // The cast throws ClassCastException if the view is not an IDevListView.
        this.iDevListView = (IDevListView) iBaseView;
    }

    @Override
    public void getDevList(List<Device> devices, List<IPCItem> ipcItems) {
        List<GlideRequest> glideRequests = new ArrayList<>();
        // A non-null list is cleared and refilled in place, so the caller sees the new items. A
        // null list is replaced by a local list that only the view receives.
        if (ipcItems == null) ipcItems = new ArrayList<>();
        else ipcItems.clear();
        List<String> deviceIDList = new ArrayList<>();
        for (Device device : devices) {
            List<String> thumbURLList = new ArrayList<>();
            DeviceType deviceType = device.getDeviceType();
            // These single-lens types get one thumbnail path, using channel 0.
            if (deviceType == DeviceType.IPC ||
                    deviceType == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA ||
                    deviceType == DeviceType.DV ||
                    deviceType == DeviceType.RING ||
                    deviceType == DeviceType.IPC_HUB ||
                    deviceType == DeviceType.FISH_EYE_IPC) {
                thumbURLList.add(FileUtil.getDeviceThumbAbsolutePath(UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), 0));
            } else {
                //除了单目摄像头外，其他都有多个通道
                for (int channel = 1; channel <= device.getChannelNum(); channel++) {
                    // Example: getChannelNum 4 gives paths for channels 1, 2, 3 and 4; a count of
                    // 0 leaves the thumbnail list empty.
                    thumbURLList.add(FileUtil.getDeviceThumbAbsolutePath(UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), channel));
                }
            }
            device.setThumbUrl(thumbURLList);
            IPCItem ipcItem = new IPCItem();
            ipcItem.setDevice(device);
            ipcItem.setPlayerState(MediaState.IDLE);
            ipcItems.add(ipcItem);
            deviceIDList.add(device.getDeviceId());
            // One GlideRequest per device, keyed by device ID, at the same index as its IPCItem
            // and ID.
            GlideRequest glideRequest = new GlideRequest(device.getDeviceId());
            glideRequests.add(glideRequest);
        }
        if (iDevListView != null)
            iDevListView.showDevListItem(ipcItems, deviceIDList, glideRequests);

    }

    /**
     * The selected item and its position are decided here and reported through showCurrentItem.
     */
    @Override
    public void getCurItem(IPCItem item, List<IPCItem> items, int lastPlayerPosition) {
        IPCItem curItem = item;
        int position = lastPlayerPosition;
        // The scan only runs when no item is given. Its type set is narrower than getDevList's
        // (garage door and ring devices are skipped), and if no device matches, curItem stays null
        // and the position stays lastPlayerPosition.
        if (item == null) {
            for (IPCItem ipcItem : items) {
                Device device = ipcItem.getDevice();
                if ((device.getDeviceType() == DeviceType.IPC ||
                        device.getDeviceType() == DeviceType.FISH_EYE_IPC ||
                        device.getDeviceType() == DeviceType.IPC_HUB ||
                        device.getDeviceType() == DeviceType.DV)
                        && device.getOnlineType() == OnlineType.ONLINE) {
                    curItem = ipcItem;
                    position = items.indexOf(curItem);
                    break;
                }
            }
        }
        // Only the upper bound is clamped. Example: 3 items and lastPlayerPosition 5 give position
        // 2; an empty list gives -1.
        if (position >= items.size()) position = items.size() - 1;
        if (iDevListView != null) iDevListView.showCurrentItem(curItem, position);
    }
}
