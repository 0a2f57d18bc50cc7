package com.velravik.video.player.presenter;

import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBasePresenter;

public interface IPspPresenter extends IBasePresenter {
    /**
     * 从缓存获取设备的psp标识
     *
     * @param device
     */
    void obtainPsPPoint(Device device, int channel);

    /**
     * 调用预置位
     *
     * @param channel
     * @param targetPsp_flag
     */
    void callPsp(Device device, int channel, int targetPsp_flag);

    /**
     * 设置预置位
     *
     * @param device
     * @param channel
     * @param pspInfo
     * @param add
     */
    void setPspPoint(Device device, int channel, Psp_PspInfo pspInfo, boolean add);

    /**
     * 获取设置的预置位图片
     * @param device
     * @param channel
     * @param list_info
     */
    void obtainPspImage(Device device, int channel, int list_info);
}
