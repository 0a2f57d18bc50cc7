/*
 * Presenter contract that builds the shown device list and resolves the current item together with
 * its position in that list.
 */
package com.velravik.video.player.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.mainpage.adapter.IPCItem;

import java.util.List;

public interface IDevListPresenter extends IBasePresenter{

    void getDevList(List<Device> videoList, List<IPCItem> mNeedShowDeviceItem);

    void getCurItem(IPCItem curVideo, List<IPCItem> videoList, int pos);
}
