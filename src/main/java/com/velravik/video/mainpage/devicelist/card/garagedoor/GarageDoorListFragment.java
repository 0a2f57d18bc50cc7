/*
 * Shows garage door items in a list without a player, using GarageDoorAdapter with the
 * VISUAL_GARAGE_DOOR product type. showDevListItem keeps the items, builds the adapter once and
 * later only refreshes it, checks for new warning messages and sets this fragment as the listener
 * for the playing page. Firmware status maps go to the adapter, and onDestroy empties the item
 * list.
 */
package com.velravik.video.mainpage.devicelist.card.garagedoor;

import android.util.Log;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.mainpage.adapter.GarageDoorAdapter;
import com.velravik.video.mainpage.adapter.IPCItem;
import com.velravik.video.player.bean.GlideRequest;
import com.velravik.video.player.category.WithoutPlayerBaseFragment;

import java.util.List;
import java.util.Map;

public class GarageDoorListFragment extends WithoutPlayerBaseFragment {

    @Override
    public void showDevListItem(List<IPCItem> ipcItems, List<String>
            deviceIdList, List<GlideRequest> requests) {
        this.ipcItems = ipcItems;
        // Only the first call binds a list to the adapter; later calls store the new list in
        // ipcItems and just redraw.
        if (ipcListAdapter == null) {
            ipcListAdapter = new GarageDoorAdapter(getActivity(),this.ipcItems,ProductType.VISUAL_GARAGE_DOOR);
            mListView.setAdapter(ipcListAdapter);
        } else {
            ipcListAdapter.notifyDataSetChanged();
        }
        // Runs on every call with the current device ids.
        newMessagePresenter.checkHasNewWarnMsg(deviceIdList);

        if(ipcListAdapter!=null){
            ((GarageDoorAdapter) ipcListAdapter).setOnEnterPlayingPageListener(this);
        }
    }

    @Override
    public void onGetFirmwareUpdateState(Map<String,Integer> devUpdateState, Map<String,Boolean> forceupdateState) {
        ((GarageDoorAdapter)ipcListAdapter).setdeviceUpgratestatus(devUpdateState);
        // Casts to GarageDoorAdapter, so the adapter must already exist from showDevListItem.
        ipcListAdapter.notifyDataSetChanged();
        Log.e("CHECKROM", "--------获得固件升级状态信息");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list that the adapter also received when it was first built, so the adapter
        // ends up with no rows.
        ipcItems.clear();
    }
}
