/*
 * Orders a firmware update for an IoT device through the Velravik IoT ROM upgrade service. It acts
 * only when the stored upgrade status is 1. It then scans the device's firmware records from
 * FirmUpgradeDao for the fwType 0 and fwType 1 entries and sends a single order naming the newest
 * ROM version of each entry that needs upgrading. The outcome of the order is written back through
 * FirmUpgradeDao as status 2 on success or 0 on error.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.iot.IoTRomUpdateResult;

import java.util.List;

import rx.functions.Action1;

/**
 * Description: Iot 固件升级
 */
public class IotFirmwaveUpgrader extends FirmwaveUpgrader {
    @Override
    public boolean upgrade(final Context context, String account, final String deviceId, boolean isHota) {
        int devUpgradeStatus = FirmUpgradeDao.getDevUpgradeStatus(context, deviceId);
        // Any status other than 1 returns true without sending an order, so a repeated call
        // reports success and does nothing.
        if (devUpgradeStatus != 1) {
            return true;
        }

        List<DevFirmwaveInfo> devFirmwaveInfos = FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
        if (devFirmwaveInfos == null || devFirmwaveInfos.size() <= 0)
            return false;

        boolean upgradeWifi = false;
        DevFirmwaveInfo wifiFirmwaveInfo = null;

        boolean upgradeSmartDevProxy = false;
        DevFirmwaveInfo smartDevProxyInfo = null;

        // Only the first two records are examined. A record of any other fwType is ignored, and a
        // later record of the same type replaces an earlier one. The flags are only ever set,
        // never cleared, so a part once found to need upgrading stays selected.
        for (int index = 0; index < devFirmwaveInfos.size() && index < 2; index++) {
            DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(index);

            switch (devFirmwaveInfo.getCurrentFirmwaveInfo().getFwType()) {
                case 0:
                    wifiFirmwaveInfo = devFirmwaveInfo;
                    break;
                case 1:
                    smartDevProxyInfo = devFirmwaveInfo;
                    break;
            }

            if (wifiFirmwaveInfo != null && wifiFirmwaveInfo.isNeedUpgrade()) {
                upgradeWifi = true;
            }
            if (smartDevProxyInfo != null && smartDevProxyInfo.isNeedUpgrade()) {
                upgradeSmartDevProxy = true;
            }
        }

        // Example: records [fwType 0 needing upgrade, fwType 1 up to date] give upgradeWifi true
        // and upgradeSmartDevProxy false, so the order carries the newest fwType 0 ROM version and
        // null for the other part. If neither part needs upgrading, no order is sent and true is
        // still returned.
        if (upgradeSmartDevProxy || upgradeWifi) {
            Velravik.get().getIotRomUpgradeService()
                    .orderIoTUpdateRom(1,
                            deviceId,
                            upgradeWifi,
                            upgradeWifi ? wifiFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion() : null,
                            upgradeSmartDevProxy,
                            upgradeSmartDevProxy ? smartDevProxyInfo.getNewestFirmwaveInfo().getRomVersion() : null)
                    .subscribe(new Action1<IoTRomUpdateResult>() {
                        @Override
                        public void call(IoTRomUpdateResult iotUpdateRomResult) {
                            // The result object is not inspected; any successful emission stamps
                            // status 2 with the current time.
                            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, 2, System.currentTimeMillis());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // 升级失败，更新本地数据库的信息
                            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, 0, System.currentTimeMillis());
                        }
                    });
        }

        return true;
    }
}
