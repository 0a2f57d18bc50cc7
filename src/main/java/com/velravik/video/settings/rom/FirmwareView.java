/*
 * Callback that receives device and wifi firmware info from FirmwarePresenter on the main thread.
 */
package com.velravik.video.settings.rom;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

public interface FirmwareView {
    void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo,DevFirmwaveInfo wifiFirmwaveInfo);
}
