/*
 * Turns the check service's result into one firmware record per device with upgradeType 3, saves
 * each through FirmUpgradeDao and updates the stored upgrade status. Unlike the type-1 checker, it
 * records no WiFi firmware and keeps the download URL and md5 when an upgrade is needed. It also
 * reads the previously stored status and time to mark upgrades that have run too long as failed.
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
 * 视频对讲门禁固件升级任务
 */

public class VideoPhone2DevFirmwaveChecker extends FirmwaveChecker {

    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String userName
            , List<String> deviceIds, boolean isHotaUpgle) {
        return Velravik.get().getRomUpgradeCheckService()
                .getRomCheck(1, deviceIds, isHotaUpgle)
                .map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
                    @Override
                    public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                        List<DevFirmwaveInfo> devFirmwaveInfos = new ArrayList<>();
                        // A null result or an empty entity list yields an empty list with nothing
                        // saved.
                        if(romCheckResult == null || romCheckResult.getRomCheckResult().size() <= 0) return devFirmwaveInfos;

                        for(RomCheckEntity romCheckEntity : romCheckResult.getRomCheckResult()){
                            boolean needUpgrade = false;
                            //设备固件BEGIN
                            FirmwaveInfo currentFirmwaveInfo = new FirmwaveInfo();
                            currentFirmwaveInfo.setRomVersion(romCheckEntity.deviceRomCurVer);
                            currentFirmwaveInfo.setFwType(1);
                            FirmwaveInfo newestFirmwaveInfo = new FirmwaveInfo();
                            newestFirmwaveInfo.setRomChangeLog(romCheckEntity.deviceRomChangeLog);
                            newestFirmwaveInfo.setRomVersion(romCheckEntity.deviceRomNewVer);
                            newestFirmwaveInfo.setFwType(1);
                            newestFirmwaveInfo.setForceUpdate(romCheckEntity.forceUpdate);
                            // Only NEED_UPGRADE sets needUpgrade and copies romMd5 and downUrl;
                            // for UPGRADE_FAILED or any other status the record carries neither,
                            // unlike the type-1 checker, where a failed upgrade also counts.
                            if(romCheckEntity.deviceRomStatus == RomStatus.NEED_UPGRADE){
                                needUpgrade = true;
                                newestFirmwaveInfo.setRomMd5(romCheckEntity.romMd5);
                                newestFirmwaveInfo.setRomUrl(romCheckEntity.downUrl);
                            }
                            DevFirmwaveInfo devFirmwaveInfo = new DevFirmwaveInfo();
                            devFirmwaveInfo.setUpgradeType(3);
                            devFirmwaveInfo.setDeviceId(romCheckEntity.deviceId);
                            devFirmwaveInfo.setNeedUpgrade(needUpgrade);
                            devFirmwaveInfo.setCurrentFirmwaveInfo(currentFirmwaveInfo);
                            devFirmwaveInfo.setNewestFirmwaveInfo(newestFirmwaveInfo);
                            // Passes true to the DAO, where the type-1 checker passes false.
                            FirmUpgradeDao.saveDevFirmwaveInfo(context, userName, devFirmwaveInfo, true );
                            devFirmwaveInfos.add(devFirmwaveInfo);
                            //设备固件END

                            switch(romCheckEntity.deviceRomStatus){
                                case NO_NEED:
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, romCheckEntity.deviceId, 0,
                                            System.currentTimeMillis());
                                    break;
                                case NEED_UPGRADE:
                                    // The stored status is read once, so both checks below test
                                    // the value from before this update; stored statuses 1 and 4
                                    // are left alone.
                                    int upgradeStatus = FirmUpgradeDao.getDevUpgradeStatus(context, romCheckEntity.deviceId);
                                     if(upgradeStatus == 0){
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, romCheckEntity.deviceId, 1,
                                                System.currentTimeMillis());
                                    }
                                    // Worked case: stored status 2 written at time t; a check at t
                                    // + 301000 ms exceeds 300000 and stores 4, while one at t +
                                    // 200000 ms keeps 2.
                                    if(upgradeStatus == 2 &&
                                            System.currentTimeMillis() - FirmUpgradeDao.getDevUpgradeTime(context, romCheckEntity.deviceId)
                                                    > 300000L){//更新超过五分钟该固件状态没有更新，则该固件更新失败
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, romCheckEntity.deviceId, 4,
                                                System.currentTimeMillis());
                                    }
                                    break;
                            }
                        }

                        return devFirmwaveInfos;
                    }
                });
    }

}
