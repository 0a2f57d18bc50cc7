/*
 * Asks a DvrNvrControlManager for a multi-channel device's layout and passes the result to the
 * view; setData must give the device ID first.
 */
package com.velravik.video.player.presenter.impl;

import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnDeviceCallback;
import com.velravik.video.player.model.ControlManager;
import com.velravik.video.player.model.impl.DvrNvrControlManager;
import com.velravik.video.player.presenter.IDvrNvrPresenter;
import com.velravik.video.player.view.IDvrNvrView;

public class DvrNvrPresenter implements IDvrNvrPresenter, OnDeviceCallback {
    ControlManager controlManager;
    IDvrNvrView iDvrNvrView;

    public DvrNvrPresenter(IBaseView iBaseView, VideoDataType dataType) {
        // Throws ClassCastException if the view is not an IDvrNvrView.
        this.iDvrNvrView = (IDvrNvrView) iBaseView;
        controlManager = new DvrNvrControlManager(dataType);
        controlManager.setOnDeviceCallback(this);
    }

    @Override
    public void setData(String deviceId) {
        controlManager.setId(deviceId);
    }

    @Override
    public void getLayout() {
        controlManager.getLayout();
    }

    @Override
    public void onGetLayoutCallback(MultiChannelDevice channelDevice) {
        // The view is not null-checked and is called on the manager's callback thread.
        iDvrNvrView.showLayout(channelDevice);
    }
}
