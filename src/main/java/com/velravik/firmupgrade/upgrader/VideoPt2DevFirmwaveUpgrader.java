/*
 * Asks the Velravik IPC ROM upgrade service to update a video device directly, without passing the
 * firmware through the phone. It acts when the stored status is 1 and the first firmware record
 * needs upgrading. UpgradeTypeUtil.isAtmoUpgrade, applied to the record's device id, then chooses
 * between orderIpcUpdateRom and orderIpcDownloadRom; the latter carries the newest ROM version,
 * and both pass isHota. Only the download order's success changes stored state, setting status 2.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.List;

import rx.functions.Action1;

/**
 * Description: Video 直接从厂家服务器直接升级设备
 */
public class VideoPt2DevFirmwaveUpgrader extends FirmwaveUpgrader {

    /**
     * 是否一次性下载升级，默认 true
     */
    public boolean atomUpgrade = true;

    @Override
    public boolean upgrade(final Context context, String account, final String deviceId, boolean isHota) {
        int devUpgradeStatus = FirmUpgradeDao.getDevUpgradeStatus(context, deviceId);
        // A status other than 1 reports true without sending any order.
        if (devUpgradeStatus != 1) {
            return true;
        }

        List<DevFirmwaveInfo> devFirmwaveInfos = FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
        if (devFirmwaveInfos == null || devFirmwaveInfos.size() <= 0)
            return false;
        DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);

        // An up-to-date device returns false, so false covers both "no records" and "nothing to
        // upgrade".
        if (!devFirmwaveInfo.isNeedUpgrade())
            return false;
        if (!UpgradeTypeUtil.isAtmoUpgrade(devFirmwaveInfo.getDeviceId())){
            // When isAtmoUpgrade is false, an update order with 0 as its third argument is sent.
            // Its success is only logged and its error is ignored, so this method writes no status
            // for either outcome.
            Velravik.get().getIpcRomUpgradeService()
                    .orderIpcUpdateRom(1, deviceId, 0, isHota)
                    .subscribe(new Action1<IpcRomUpdateResult>() {
                        @Override
                        public void call(IpcRomUpdateResult ipcRomUpdateResult) {
                            Log.e("Firmware", "升级成功");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });

        }else{
            // Otherwise a download order for the newest ROM version is sent. Success stamps status
            // 2 with the current time, while failure is only logged and leaves the status as it
            // was.
            Velravik.get()
                    .getIpcRomUpgradeService()
                    .orderIpcDownloadRom(1,
                            deviceId,
                            devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion(),
                            isHota)
                    .subscribe(new Action1<IpcRomDownloadResult>() {
                        @Override
                        public void call(IpcRomDownloadResult ipcRomDownloadResult) {
                            Log.e("Firmware", "upg:升级成功");
                            // 下载完成，更新本地数据库的信息
                            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, 2, System.currentTimeMillis());

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("Firmware", "upg:升级失败:" + throwable.getMessage());
                        }
                    });
        }

        // true is returned once the order has been subscribed, whatever its outcome.
        return true;
    }
}
