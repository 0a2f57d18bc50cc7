/*
 * Turns the check service's result for type-1 devices into firmware records, saves them and
 * records an overall upgrade status for each device. Each RomCheckEntity yields two
 * DevFirmwaveInfo entries, main firmware with fwType 1 and WiFi firmware with fwType 0, both with
 * upgradeType 1, so n entities give 2n list items. Each record is saved through FirmUpgradeDao
 * before it is added, and the device status is updated after both saves; all of this runs inside
 * map, once for each emitted result.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 设备固件升级任务
 */

public class IotFirmwaveChecker extends FirmwaveChecker{

    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String userName
            , List<String> deviceIds, boolean isHotaUpgle) {
        // Asks the check service with first argument 1 and the caller's hota flag; the single
        // RomCheckResult it emits is converted by map.
        return Velravik.get().getRomUpgradeCheckService()
                .getRomCheck(1, deviceIds, isHotaUpgle)
                .map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
                    @Override
                    public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                        List<DevFirmwaveInfo> devFirmwaveInfos = new ArrayList<>();
                        // A null result or an empty entity list gives an empty list and touches no
                        // stored state.
                        if(romCheckResult == null || romCheckResult.getRomCheckResult().size() <= 0) return devFirmwaveInfos;

                        for(RomCheckEntity romCheckEntity : romCheckResult.getRomCheckResult()){
                            // This flag only covers NEED_UPGRADE; the record's value is
                            // overwritten further down, where UPGRADE_FAILED also counts.
                            boolean needUpgrade = false;
                            //设备固件BEGIN
                            FirmwaveInfo currentFirmwaveInfo = new FirmwaveInfo();
                            currentFirmwaveInfo.setRomVersion(romCheckEntity.deviceRomCurVer);
                            currentFirmwaveInfo.setFwType(1);
                            FirmwaveInfo newestFirmwaveInfo = new FirmwaveInfo();
                            newestFirmwaveInfo.setRomChangeLog(romCheckEntity.deviceRomChangeLog);
                            newestFirmwaveInfo.setRomVersion(romCheckEntity.deviceRomNewVer);
                            newestFirmwaveInfo.setFwType(1);
                            // forceUpdate is copied onto the main firmware record only; the WiFi
                            // record never gets it here.
                            newestFirmwaveInfo.setForceUpdate(romCheckEntity.forceUpdate);
                            if(romCheckEntity.deviceRomStatus == RomStatus.NEED_UPGRADE){
                                needUpgrade = true;
                            }
                            DevFirmwaveInfo devFirmwaveInfo = new DevFirmwaveInfo();
                            devFirmwaveInfo.setUpgradeType(1);
                            devFirmwaveInfo.setDeviceId(romCheckEntity.deviceId);
                            devFirmwaveInfo.setNeedUpgrade(needUpgrade);
                            devFirmwaveInfo.setCurrentFirmwaveInfo(currentFirmwaveInfo);
                            devFirmwaveInfo.setNewestFirmwaveInfo(newestFirmwaveInfo);
                            // A failed upgrade still needs the newest firmware, so that it can be retried.
                            devFirmwaveInfo.setNeedUpgrade(romCheckEntity.deviceRomStatus == RomStatus.NEED_UPGRADE || romCheckEntity.deviceRomStatus == RomStatus.UPGRADE_FAILED);
                            // Passes false to the DAO, where the type-3 checker passes true.
                            FirmUpgradeDao.saveDevFirmwaveInfo(context, userName, devFirmwaveInfo, false );
                            devFirmwaveInfos.add(devFirmwaveInfo);
                            //设备固件END

                            //设备WIFI固件BEGIN
                            FirmwaveInfo currentWifiFwInfo = new FirmwaveInfo();
                            currentWifiFwInfo.setRomVersion(romCheckEntity.wifiRomCurVer);
                            currentWifiFwInfo.setFwType(0);
                            FirmwaveInfo newestWifiFwInfo = new FirmwaveInfo();
                            newestWifiFwInfo.setRomChangeLog(romCheckEntity.wifiRomChangeLog);
                            newestWifiFwInfo.setRomVersion(romCheckEntity.wifiRomNewVer);
                            newestWifiFwInfo.setFwType(0);
                            DevFirmwaveInfo devWifiFwInfo = new DevFirmwaveInfo();
                            devWifiFwInfo.setUpgradeType(1);
                            devWifiFwInfo.setDeviceId(romCheckEntity.deviceId);
                            devWifiFwInfo.setCurrentFirmwaveInfo(currentWifiFwInfo);
                            devWifiFwInfo.setNewestFirmwaveInfo(newestWifiFwInfo);
                            // The WiFi record needs an upgrade on NEED_UPGRADE or UPGRADE_FAILED;
                            // neither record gets an md5 or download URL in this checker.
                            devWifiFwInfo.setNeedUpgrade(romCheckEntity.wifiRomStatus ==
                                    RomStatus.NEED_UPGRADE || romCheckEntity.wifiRomStatus == RomStatus.UPGRADE_FAILED);
                            FirmUpgradeDao.saveDevFirmwaveInfo(context, userName, devWifiFwInfo, false );
                            devFirmwaveInfos.add(devWifiFwInfo);
                            //设备WIFI固件END

                            if(romCheckEntity.deviceRomStatus == RomStatus.NO_NEED
                                    && romCheckEntity.wifiRomStatus == RomStatus.NO_NEED){
                                // Each status update also stores the current time.
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romCheckEntity.deviceId, 0,
                                        System.currentTimeMillis());
                            }else if(romCheckEntity.deviceRomStatus == RomStatus.NEED_UPGRADE
                                    || romCheckEntity.wifiRomStatus == RomStatus.NEED_UPGRADE){
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romCheckEntity.deviceId, 1,
                                        System.currentTimeMillis());
                            }else if(romCheckEntity.deviceRomStatus == RomStatus.UPGRADING
                                    || romCheckEntity.wifiRomStatus == RomStatus.UPGRADING){
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romCheckEntity.deviceId, 2,
                                        System.currentTimeMillis());
                            } else if(romCheckEntity.deviceRomStatus == RomStatus.UPGRADE_FAILED
                                    || romCheckEntity.wifiRomStatus == RomStatus.UPGRADE_FAILED){
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romCheckEntity.deviceId, 4,
                                        System.currentTimeMillis());
                            }
                        }

                        return devFirmwaveInfos;
                    }
                });
    }

}
