/*
 * View contract for a device list: a presenter supplies the items alongside device ids and Glide
 * requests, then marks the current item.
 */
package com.velravik.video.player.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.mainpage.adapter.IPCItem;
import com.velravik.video.player.bean.GlideRequest;

import java.util.List;

public interface IDevListView extends IBaseView {
    void showDevListItem(List<IPCItem> list, List<String> devIds, List<GlideRequest> requests);

    /**
     * The item is passed together with its index in the list.
     */
    void showCurrentItem(IPCItem device, int index);
}
