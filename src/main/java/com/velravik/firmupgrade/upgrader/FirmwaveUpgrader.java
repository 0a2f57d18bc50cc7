package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.device.upgrade.OnProgressListener;

/**
 * Description: 用于升级固件的基类
 */
public abstract class FirmwaveUpgrader {

    /**
     * Returns whether the upgrade was started; subclasses check the stored status code first and
     * differ on what they return when it is not 1.
     */
    protected abstract boolean upgrade(Context context, String account, String deviceId, boolean isHota);


    /**
     * 升级固件到指定设备。
     * 此函数只会驱使固件升级，
     *
     * @param context       android环境
     * @param account       用户账号
     * @param deviceId      设备ID
     * @param upgradeType   升级类型 (1: IoT, 2: Video 服务器到设备, 3: Video 手机到设备)
     * @param onProgress    固件下载进度(固件主要同步到手机上，然后手机在升级至设备，由手机进度计算回调给用户)
     * @param isHota        是否 HOTA 升级
     * @return 返回true，标识成功，仅仅是驱使升级，不代表一定会升级成功。
     */

    public static boolean upgrade(Context context, String account, String deviceId, int upgradeType, OnProgressListener onProgress, boolean isHota) {
        // An upgradeType other than 1, 2 or 3 leaves this null, and the method then returns false
        // without touching the database.
        FirmwaveUpgrader upgrader = null;
        switch (upgradeType) {
            case 1:
                upgrader = new IotFirmwaveUpgrader();
                break;
            case 2:
                upgrader = new VideoPt2DevFirmwaveUpgrader();
                break;
            case 3:
                upgrader = new VideoPhone2DevFirmwaveUpgrader();
                ((VideoPhone2DevFirmwaveUpgrader)upgrader).setProgressCallback(onProgress);
                break;
        }

        if (upgrader != null)
            return upgrader.upgrade(context, account, deviceId, isHota);
        else
            return false;
    }

    /**
     * 升级固件到指定设备。
     * 此函数只会驱使固件升级，
     *
     * @param context       android环境
     * @param account       用户账号
     * @param deviceId      设备ID
     * @param upgradeType   升级类型 (1: IoT, 2: Video 服务器到设备, 3: Video 手机到设备)
     * @param isHota        是否 HOTA 升级
     * @return 返回true，标识成功，仅仅是驱使升级，不代表一定会升级成功。
     */
    public static boolean upgrade(Context context, String account, String deviceId, int upgradeType, boolean isHota) {
        FirmwaveUpgrader upgrader = null;
        switch (upgradeType) {
            case 1:
                upgrader = new IotFirmwaveUpgrader();
                break;
            case 2:
                upgrader = new VideoPt2DevFirmwaveUpgrader();
                break;
            case 3:
                upgrader = new VideoPhone2DevFirmwaveUpgrader();
                break;
        }

        if (upgrader != null)
            return upgrader.upgrade(context, account, deviceId, isHota);
        else
            return false;
    }

    /**
     * 升级固件到指定设备。
     * 此函数只会驱使固件升级，
     *
     * @param context       android环境
     * @param account       用户账号
     * @param deviceId      设备ID
     * @param upgradeType   升级类型 (1: IoT, 2: Video 服务器到设备, 3: Video 手机到设备)
     * @return 返回true，标识成功，仅仅是驱使升级，不代表一定会升级成功。
     */
    public static boolean upgrade(Context context, String account, String deviceId, int upgradeType) {
        FirmwaveUpgrader upgrader = null;
        switch (upgradeType) {
            case 1:
                upgrader = new IotFirmwaveUpgrader();
                break;
            case 2:
                upgrader = new VideoPt2DevFirmwaveUpgrader();
                break;
            case 3:
                upgrader = new VideoPhone2DevFirmwaveUpgrader();
                break;
        }

        // This overload always passes isHota as false.
        if (upgrader != null)
            return upgrader.upgrade(context, account, deviceId, false);
        else
            return false;
    }

    /**
     * Only status 4 is reset to 1, stamped with the current time, so a later upgrade call passes
     * the status-equals-1 check again; other statuses are left unchanged.
     */
    public static void confirmAndResetUpgradeFailed(Context context, String devId) {
        int devUpgradeStatus = FirmUpgradeDao.getDevUpgradeStatus(context, devId);
        if (devUpgradeStatus == 4)
            FirmUpgradeDao.updateDevUpgradeStatus(context, devId, 1, System.currentTimeMillis());
    }
}
