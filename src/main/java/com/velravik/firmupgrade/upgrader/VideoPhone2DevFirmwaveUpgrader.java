/*
 * Upgrades a video device by way of the phone. After confirming the stored status is 1, it takes
 * the newest firmware of the first record from FirmUpgradeDao. It then queues a DownloadRunnable
 * and an UpgradeRunnable, both built from that firmware's URL, MD5 and version, on a single-thread
 * executor. That executor runs tasks one at a time in submission order, so the upgrade task starts
 * only after the download task's run has returned. A listener set earlier through
 * setProgressCallback is passed to the upgrade task.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.DownloadRunnable;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.UpgradeRunnable;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.sdk.device.upgrade.OnProgressListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description: Video 设备从开始升级 (下载固件 - 上传固件至手机 - 下发升级指令到设备 - 将固件发送至设备 - 升级) 的实现
 */
public class VideoPhone2DevFirmwaveUpgrader extends FirmwaveUpgrader{

    /**
     * Each instance owns its own executor, so the ordering holds only between tasks submitted
     * through the same instance.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private OnProgressListener mProgressCallback;
    public void setProgressCallback(OnProgressListener callback){
        mProgressCallback = callback;
    }

    @Override
    public boolean upgrade(Context context, String account, String deviceId, boolean isHota) {

        int devUpgradeStatus = FirmUpgradeDao.getDevUpgradeStatus(context, deviceId);
        // Any status other than 1 returns false and queues nothing.
        if (devUpgradeStatus != 1) {
            return false;
        }


        List<DevFirmwaveInfo> devFirmwaveInfos = FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
        if (devFirmwaveInfos == null || devFirmwaveInfos.size() <= 0)
            return false;



        // Only the first record is used. The tasks are queued whenever that record has a newest
        // firmware, without consulting isNeedUpgrade.
        DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
        FirmwaveInfo newestFirmwaveInfo = devFirmwaveInfo.getNewestFirmwaveInfo();
        if (newestFirmwaveInfo == null)
            return false;

        //执行下载固件任务
        DownloadRunnable downloadRunnable = new DownloadRunnable(context,
                deviceId,
                newestFirmwaveInfo.getRomUrl(),
                newestFirmwaveInfo.getRomMd5(),
                FirmUtil.generateFirmFileName(newestFirmwaveInfo.getRomVersion(), newestFirmwaveInfo.getRomMd5()));
        executor.execute(downloadRunnable);
        Log.e("Firmware", "手机到设备升级 下载固件到手机 下载文件名： " + FirmUtil.generateFirmFileName(newestFirmwaveInfo.getRomVersion(), newestFirmwaveInfo.getRomMd5()));

        //执行升级任务
        UpgradeRunnable upgradeRunnable = new UpgradeRunnable(context,
                deviceId,
                newestFirmwaveInfo.getRomVersion(),
                newestFirmwaveInfo.getRomMd5(),
                newestFirmwaveInfo.getRomUrl());

        if (mProgressCallback != null){
            upgradeRunnable.setOnProgressCallback(mProgressCallback);
        }

        executor.execute(upgradeRunnable);

        // true means both tasks were queued; it is returned without waiting for either task, so it
        // says nothing about whether the download or the upgrade succeeds.
        return true;
    }
}
