/*
 * Checks video-device firmware through the platform ROM check service and turns each reported
 * entity into a stored DevFirmwaveInfo. For every entity, checkFirmwave may first send a download
 * or upgrade command to the device. It then saves the current and newest versions through
 * saveFirmwaveInfo, and finally reconciles the per-device upgrade status kept by FirmUpgradeDao
 * with the reported ROM status. That stored status and its timestamp are shared state: an
 * UPGRADING record older than five minutes becomes UPGRADE_FAILED. All of this runs inside an Rx
 * map, so nothing happens until the returned Observable is subscribed.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.constant.FirmwaveType;
import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.constant.UpgradeType;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 视频设备 平台到设备 固件升级检查
 */

public class VideoPt2DevFirmwaveChecker extends FirmwaveChecker {

    public VideoPt2DevFirmwaveChecker() {
    }

    /**
     * Maps one RomCheckResult to a list with one saved DevFirmwaveInfo per entity. A null entity
     * list yields an empty list rather than null. Database reads and writes for each entity run in
     * order, inside the map, on whatever scheduler the subscriber uses.
     */
    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String token, List<String> devices, final boolean hota) {

        return Velravik.get().getRomUpgradeCheckService()
                .getRomCheck(1, devices, hota).map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
                    @Override
                    public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                        List<DevFirmwaveInfo> dfList = new ArrayList<>();
                        if (romCheckResult.getRomCheckResult() != null){
                            for (RomCheckEntity entity :romCheckResult.getRomCheckResult()){

                                Log.e("Firmware", "checkFirmwave entity.deviceRomStatus:" + entity.deviceRomStatus);

                                // Sends commands to the device. A device not matched by
                                // isAtmoUpgrade that reports NEED_UPGRADE gets a download order. A
                                // matched device that reports NEW_ROM_DOWNLOAD_COMPLETE gets an
                                // upgrade order. Both orders are fire-and-forget.
                                switch (entity.deviceRomStatus){
                                    case NEED_UPGRADE:
                                        //type为平台推送
                                        //第一步，收到推送固件升级。
                                        //第二部，后台下载平台升级接口，下载固件
                                        if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)){
                                            downloadRom(entity.deviceId, entity.deviceRomNewVer, hota);
                                        }
                                        break;
                                    case NEW_ROM_DOWNLOAD_COMPLETE:
                                        //type为电池设备推送
                                        //后台直接调升级接口
                                        if (UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)){
                                            upgradeRom(entity.deviceId, hota);
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                // The flag is read from the stored status before the second switch
                                // rewrites it, so it reflects the record left by the previous
                                // check.
                                DevFirmwaveInfo info = saveFirmwaveInfo(context, token, entity, FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == UpgradeStatus.UPGRADING);

                                if (info != null) {
                                    dfList.add(info);
                                }
                                Log.e("CHECKROM", "----------entity.deviceRomStatus ： " + entity.deviceRomStatus);

                                // Reconciles the stored upgrade status with the reported ROM
                                // status. Each getDevUpgradeStatus call is a fresh read of the
                                // record.
                                switch (entity.deviceRomStatus){
                                    case NEED_UPGRADE:
                                        //type为平台推送
                                        //第一步，收到推送固件升级。
                                        //第二部，后台下载平台升级接口，下载固件
                                        if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)){
                                            // The platform still reports NEED_UPGRADE, so a record
                                            // left in UPGRADING is marked UPGRADE_FAILED. Any
                                            // other stored state is reset to NORMAL while the
                                            // download just ordered runs.
                                            if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == UpgradeStatus.UPGRADING){
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.UPGRADE_FAILED, System.currentTimeMillis()); //注意修改通知的状态
                                            }else {
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.NORMAL, System.currentTimeMillis()); //注意修改通知的状态
                                            }

                                        }else {
                                            // 1000 * 60 * 5 = 300000 ms, which is five minutes.
                                            // For example, an UPGRADING record stamped at t and
                                            // checked at t + 301000 becomes UPGRADE_FAILED, while
                                            // one checked at t + 200000 falls through. The else-if
                                            // writes NEED_UPGRADE only when the record is neither
                                            // NEED_UPGRADE nor UPGRADING, so an existing
                                            // NEED_UPGRADE keeps its original timestamp.
                                            if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == UpgradeStatus.UPGRADING && System.currentTimeMillis() - FirmUpgradeDao.getDevUpgradeTime(context, entity.deviceId) > 1000 * 60 * 5){
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.UPGRADE_FAILED, System.currentTimeMillis()); //注意修改通知的状态
                                                Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                            }else if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != UpgradeStatus.NEED_UPGRADE && FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != UpgradeStatus.UPGRADING){
                                                Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.NEED_UPGRADE");
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.NEED_UPGRADE, System.currentTimeMillis()); //注意修改通知的状态
                                            }
                                        }

                                        break;
                                    case NEW_ROM_DOWNLOAD_COMPLETE:
                                        //type为电池设备推送(第一步，下载固件，新的固件已在，待升级状态)
                                        //第二步，后台直接调升级接口
                                        if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)){
                                            //不能是电池升级
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.NEED_UPGRADE, System.currentTimeMillis()); //注意修改通知的状态
                                        }else {
                                            // The upgrade order was sent in the first switch. An
                                            // UPGRADING record is left alone so its timer keeps
                                            // running, and anything else becomes NEED_UPGRADE.
                                            if(FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != UpgradeStatus.UPGRADING){
                                                Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.NEED_UPGRADE_2");
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.NEED_UPGRADE, System.currentTimeMillis()); //注意修改通知的状态
                                            }
                                        }

                                        break;
                                    case NO_NEED:
                                        // NO_NEED always resets the record to NORMAL, overwriting
                                        // a stored failure or upgrade in progress.
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.NORMAL, System.currentTimeMillis()); //注意修改通知的状态
                                        break;
                                    // On the first sighting, UPGRADING is written with the current
                                    // time, which starts the five-minute clock. Later checks leave
                                    // the record unchanged until it is older than 300000 ms, then
                                    // mark it UPGRADE_FAILED.
                                    case UPGRADING:
                                        //升级中

                                        if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != UpgradeStatus.UPGRADING){
                                            Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADING");
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.UPGRADING, System.currentTimeMillis());
                                        }else {
                                            if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == UpgradeStatus.UPGRADING && System.currentTimeMillis() - FirmUpgradeDao.getDevUpgradeTime(context, entity.deviceId) > 1000 * 60 * 5){
                                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.UPGRADE_FAILED, System.currentTimeMillis()); //注意修改通知的状态
                                                Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                            }
                                        }
                                        break;
                                    // Writes only on a change, so the timestamp stays at the
                                    // moment the failure was first recorded.
                                    case UPGRADE_FAILED:
                                        //升级失败

                                        if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != UpgradeStatus.UPGRADE_FAILED){
                                            Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, UpgradeStatus.UPGRADE_FAILED, System.currentTimeMillis()); //注意修改通知的状态
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        return dfList;
                    }
                });
    }

    //升级命令，調設備接口
    public void upgradeRom(String deviceId, boolean hota){
        // Orders the device to install its ROM and subscribes immediately. Both callbacks are
        // empty, so the outcome is seen only through later checks. Supplying an error action keeps
        // RxJava from raising OnErrorNotImplementedException on failure.
        Velravik.get().getIpcRomUpgradeService().orderIpcUpdateRom(1, deviceId, 0, hota)
                .subscribe(new Action1<IpcRomUpdateResult>() {
                    @Override
                    public void call(IpcRomUpdateResult deviceRomUpgradeResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //下载命令，調設備接口
    public void downloadRom(String deviceId, String newVersion, boolean hota){
        // Orders the device to download newVersion. Like upgradeRom, it subscribes at once and
        // ignores both the result and any error.
        Velravik.get().getIpcRomUpgradeService().orderIpcDownloadRom(1, deviceId, newVersion, hota)
                .subscribe(new Action1<IpcRomDownloadResult>() {
                    @Override
                    public void call(IpcRomDownloadResult deviceDownloadRomResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    //保存固件信息到db
    public DevFirmwaveInfo saveFirmwaveInfo(Context context, String token, RomCheckEntity rom, boolean alreadyBeenDownload){
        // The current firmware record carries only the version. The newest record also carries the
        // change log and the force flag. Both are typed as device ROM firmware.
        FirmwaveInfo mCurrentfw = new FirmwaveInfo();
        mCurrentfw.setRomVersion(rom.deviceRomCurVer);
        mCurrentfw.setFwType(FirmwaveType.DEV_ROM_FIRMWAVE);

        FirmwaveInfo mNewestFw = new FirmwaveInfo();
        mNewestFw.setRomChangeLog(rom.deviceRomChangeLog);
        mNewestFw.setRomVersion(rom.deviceRomNewVer);
        mNewestFw.setFwType(FirmwaveType.DEV_ROM_FIRMWAVE);
        mNewestFw.setForceUpdate(rom.forceUpdate);

        DevFirmwaveInfo fwInfo = new DevFirmwaveInfo();
        fwInfo.setUpgradeType(UpgradeType.VIDEO_DEV_PT_TO_DEV);
        fwInfo.setDeviceId(rom.deviceId);
        // Matched devices count as needing an upgrade while the ROM is still NEED_UPGRADE. Other
        // devices count only once the new ROM is downloaded, NEW_ROM_DOWNLOAD_COMPLETE.
        if (UpgradeTypeUtil.isAtmoUpgrade(rom.deviceId)) {
            fwInfo.setNeedUpgrade(rom.deviceRomStatus == RomStatus.NEED_UPGRADE);
        }else {
            fwInfo.setNeedUpgrade(rom.deviceRomStatus == RomStatus.NEW_ROM_DOWNLOAD_COMPLETE);
        }
        fwInfo.setCurrentFirmwaveInfo(mCurrentfw);
        fwInfo.setNewestFirmwaveInfo(mNewestFw);
        // isDownloaded is false, so no file rows are written and both firmware rows get a null
        // file id. The built object is returned as is and is never null.
        FirmUpgradeDao.saveDevFirmwaveInfo(context, token, fwInfo, false);
        return fwInfo;
    }
}
