/*
 * Reads the reply to a firmware update order: the device id, and whether each update command was
 * sent.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IoTRomUpdateResult extends PlatformApiResult<IoTRomUpdateResponse> {

    private String deviceId;
    private boolean sendWifiUpdateStatus;
    private boolean sendRomUpdateStatus;

    public IoTRomUpdateResult(IoTRomUpdateResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(IoTRomUpdateResponse response) {
        // The body must be non-null here. A result code of 0 means the command was sent and
        // becomes true. Any other value, such as 1, becomes false.
        deviceId = response.body.device_id;
        sendWifiUpdateStatus = (response.body.update_wfi_result == 0);
        sendRomUpdateStatus = (response.body.update_rom_result == 0);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean getWifiUpdateSendStatus() {
        return sendWifiUpdateStatus;
    }

    public boolean getRomUpdateSendStatus() {
        return sendRomUpdateStatus;
    }
}
