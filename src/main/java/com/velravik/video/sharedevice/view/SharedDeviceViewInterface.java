package com.velravik.video.sharedevice.view;

import com.velravik.video.sharedevice.model.SimpleDeviceInfo;

import java.util.List;

/**
 * Callbacks for listing shared devices and cancelling a share.
 */
public interface SharedDeviceViewInterface {
    /**
     * 显示被分享的设备列表
     * @param infos
     * @param isRefresh 是否是主动刷新
     */
    void onShowSharedDeviceList(List<SimpleDeviceInfo> infos, boolean isRefresh);

    /**
     * 取消分享设备回调
     * @param isSuccess
     * @param desp
     */
    void onCancelShareDevice(boolean isSuccess, String desp);
}
