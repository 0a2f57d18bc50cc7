/*
 * Presenter contract for the mobile-data notice: detect a mobile connection, subscribe to network
 * changes for player or list, unsubscribe, and start one item's countdown.
 */
package com.velravik.video.player.playnotify.presenter;

import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.mainpage.adapter.IpcListAdapter;

public interface MobilePlayNotifyPresenter extends IBasePresenter {
    boolean checkIsMobileNet();

    void subscribeNetChange();

    void unsubscribeNetChange();

    void listSubscribeNetChange();
    void countTime3sShowNotify(IpcListAdapter.IPCViewHolder ipcViewHolder);

}
