/*
 * View contract for showing and hiding the non-Wi-Fi playback notice, either on the whole screen
 * or on a single list item's view holder.
 */
package com.velravik.video.player.playnotify.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.mainpage.adapter.IpcListAdapter;

public interface MobilePlayNotifyView extends IBaseView {
    /**
     * 显示非wifi提示
     */
    void showNotifyView();

    /**
     * 隐藏非wifi提示
     */
    void cancelNotifyView();

    /**
     * 显示非wifi提示
     */
    void showNotifyView(IpcListAdapter.IPCViewHolder holder);

    /**
     * 隐藏非wifi提示
     * */
    void cancelNotifyView(IpcListAdapter.IPCViewHolder holder);
}
