/*
 * Runs a firmware check for one device and forwards the outcome to a FirmwareView. checkFirmware
 * starts FirmwaveChecker for the signed-in account with the device's upgrade type and switches
 * results to the main thread. On success it looks up device and wifi firmware info separately,
 * then calls the view with both.
 */
package com.velravik.video.settings.rom;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.platform.cache.UserCache;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FirmwarePresenter {
    private FirmwareView view;
    public FirmwarePresenter(FirmwareView view){
        this.view = view;
    }

    public void checkFirmware(final String deviceId){
        FirmwaveChecker.checkFirmwave(VelravikApplication.get(), UserCache.getCache().getUser().getAccountName(), Arrays.asList(deviceId), UpgradeTypeUtil.getUpgradeType(deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                        // The emitted list is not used; the entries are read by type through
                        // FirmwaveHelper instead.
                        if(view != null){
                            // type 1: device firmware, type 0: wifi firmware
                            DevFirmwaveInfo devFirmwaveInfo = FirmwaveHelper.getDevFirmwaveInfoByType(VelravikApplication.get(), UserCache.getCache().getUser().getAccountName(), deviceId, 1);
                            DevFirmwaveInfo wifiFirmwaveInfo = FirmwaveHelper.getDevFirmwaveInfoByType(VelravikApplication.get(), UserCache.getCache().getUser().getAccountName(), deviceId, 0);
                            view.onFirmwaveInfo(devFirmwaveInfo, wifiFirmwaveInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
