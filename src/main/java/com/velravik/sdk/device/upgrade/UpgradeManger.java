package com.velravik.sdk.device.upgrade;

import com.velravik.sdk.device.constant.UpgradeType;

import rx.Observable;

/**
 * Creates an upgrade session per device. The Upgrade is emitted only if creation succeeds.
 */
public interface UpgradeManger {

    /**
     * 创建一个升级实例，若创建成功，则返回一个Upgrade
     *
     * @param deviceId    设备ID
     * @param romFile     软件包绝对路径
     * @param upgradeType 升级方式（强制升级 或非强制升级)
     * @param version     软件包版本
     * @return Observable&lt;Upgrade&gt;
     */
    Observable<Upgrade> create(String deviceId, String romFile, UpgradeType upgradeType, String version);

}
