/*
 * Shows doorbell items in a list without a player, using GarageDoorAdapter created with the
 * DOORBELL product type. showDevListItem stores the items, creates the adapter once and then only
 * refreshes it, asks the presenter to check for new warning messages, and makes this fragment the
 * listener for opening the playing page. onGetFirmwareUpdateState hands the status map to the same
 * adapter.
 */
package com.velravik.video.mainpage.devicelist.card.doorbell;

import android.util.Log;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.mainpage.adapter.GarageDoorAdapter;
import com.velravik.video.mainpage.adapter.IPCItem;
import com.velravik.video.player.bean.GlideRequest;
import com.velravik.video.player.category.WithoutPlayerBaseFragment;

import java.util.List;
import java.util.Map;

public class BellDoorListFragment extends WithoutPlayerBaseFragment {

    @Override
    public void showDevListItem(List<IPCItem> ipcItems, List<String>
            deviceIdList, List<GlideRequest> requests) {
        this.ipcItems = ipcItems;
        // On later calls the new list is stored in ipcItems, but the existing adapter keeps the
        // list it was built with; only a redraw is requested.
        if (ipcListAdapter == null) {
            ipcListAdapter = new GarageDoorAdapter(getActivity(),this.ipcItems,ProductType.DOORBELL);
            mListView.setAdapter(ipcListAdapter);
        } else {
            ipcListAdapter.notifyDataSetChanged();
        }
        // Runs on every call, so the warning check follows each new id list.
        newMessagePresenter.checkHasNewWarnMsg(deviceIdList);

        // Always true at this point, because the adapter is created just above when it was
        // missing.
        if(ipcListAdapter!=null){
            ((GarageDoorAdapter) ipcListAdapter).setOnEnterPlayingPageListener(this);
        }
    }

    @Override
    public void onGetFirmwareUpdateState(Map<String,Integer> devUpdateState, Map<String,Boolean>
            forceupdateState) {
        ((GarageDoorAdapter)ipcListAdapter).setdeviceUpgratestatus(devUpdateState);
        // Casts to GarageDoorAdapter, so showDevListItem must have created the adapter before this
        // callback arrives.
        ipcListAdapter.notifyDataSetChanged();
        Log.e("CHECKROM", "--------获得固件升级状态信息");
    }
}
