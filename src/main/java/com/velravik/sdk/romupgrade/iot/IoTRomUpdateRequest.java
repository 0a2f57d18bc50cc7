/*
 * Builds the "RomUpdate" request, which asks for a wifi firmware update, a device firmware update,
 * or both, on one device.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IoTRomUpdateRequest extends V4BaseRequest {

    public Body body;

    public IoTRomUpdateRequest(int requestId, String deviceId
        , boolean updateWifiRom, String wifiRomVer, boolean updateDeviceRom, String deviceRomVer) {
        super("RomUpdate", requestId);
        body = new Body();
        body.device_id = deviceId;
        // Each boolean flag is sent as 1 for true and 0 for false.
        body.update_wifi = updateWifiRom ? 1 : 0;
        // A null version becomes an empty string, so the field always holds a string. The version
        // is sent even when its flag is 0.
        if (wifiRomVer == null) {
            wifiRomVer = "";
        }
        body.wifi_rom_version = wifiRomVer;
        body.update_rom = updateDeviceRom ? 1 : 0;
        if (deviceRomVer == null) {
            deviceRomVer = "";
        }
        body.rom_version = deviceRomVer;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
    //    body,object
    //    device_id,string
    //rom_version,string,设备固件准备升级的rom版本
    //    update_rom,int, 是否上传设备固件 【0：不上传，1：上传】
    //wifi_rom_version,string,wifi固件准备升级的rom版本
    //    update_wifi,int, 是否上传wifi固件 【0：不上传，1：上传】

        public String device_id;
        public String rom_version;
        public int update_rom;
        public String wifi_rom_version;
        public int update_wifi;
    }
}
