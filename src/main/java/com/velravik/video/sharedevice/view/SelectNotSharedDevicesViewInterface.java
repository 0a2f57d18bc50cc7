/*
 * Callbacks a view implements to receive devices not yet shared, the outcome of sharing the chosen
 * devices, and errors raised while sharing.
 */
package com.velravik.video.sharedevice.view;

import com.velravik.video.sharedevice.model.SimpleDeviceInfo;

import java.util.List;

public interface SelectNotSharedDevicesViewInterface {
    /**
     * 显示没有被分享的设备
     * @param infos
     */
    void onShowDevices(List<SimpleDeviceInfo> infos);

    /**
     * 分享设备的结果回调
     *
     * @param isSatisfied
     */
    void onShareDevicesResult(boolean isSatisfied);

    /**
     * 在选择设备后，点击下一步令其分享时，发生异常调用
     *
     * @param throwable
     */
    void onShareDevicesException(Throwable throwable);
}
