package com.velravik.video.settings.configure.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

/**
 * LED commands for a device. Each call is sent on channel 1 by the implementation.
 */
public interface LedPresenter extends IBasePresenter {
    /**
     * 获取当前设备内的灯状态
     *
     * @param deviceId 设备id
     */
    public void getLedStatus(String deviceId);

    /**
     * 设置灯的状态
     *
     * @param deviceId 设备id
     * @param status   状态
     */
    public void setLedStatus(String deviceId, int status);

    /**
     * 获取指令列表
     *
     * @param deviceId 设备id
     */
    public void getFuncList(String deviceId);
}
