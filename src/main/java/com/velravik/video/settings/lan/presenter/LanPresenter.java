package com.velravik.video.settings.lan.presenter;

/**
 * Reads and writes a device's LAN configuration and reports results to the view.
 */
public interface LanPresenter {

    /**
     * 获取设备的局域网信息
     * @param id 设备id
     */
    void loadNetInfo(String id);

    /**
     * 向设备发送配置的局域网信息
     * @param id 设备id
     */
    void setNetwork(String id);

}
