package com.velravik.sdk.platform.request.romupdate;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class RomUpdateRequestV4 extends V4BaseRequest {
    private boolean verifyResult = true;

    public Body body;

    /**
     * 固件升级
     *
     * @param request_id     请求的id
     * @param deviceId       设备id
     * @param isUpdateWifi   是否升级wifi
     * @param wifiRootVer    wifi程序版本
     * @param isUpdtaeRom    是否升级固件
     * @param romVer         固件版本
     */
    public RomUpdateRequestV4(int request_id, String deviceId, boolean isUpdateWifi, String wifiRootVer, boolean isUpdtaeRom, String romVer) {
        super("RomUpdateService", request_id);
        body = new Body();
        // && binds tighter than ||: this fails when deviceId is empty, or when both versions are
        // empty. Just one version present is enough.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(wifiRootVer) && TextUtils.isEmpty(romVer)) {
            verifyResult = false;
        }
        body.device_id = deviceId;
        body.update_wifi = isUpdateWifi ? 1 : 0; //uint: boolean
        // A null version becomes the string "null" here, not an empty value.
        body.wifi_rom_version = "" + wifiRootVer; //string: wifi程序版本
        body.update_rom = isUpdtaeRom ? 1 : 0; //uint: boolean
        // Same as above: a null romVer is sent as "null".
        body.rom_version = "" + romVer; //string: 固件版本
    }


    public class Body {
        String device_id;
        int          update_wifi;
        String       wifi_rom_version;
        int          update_rom;
        String       rom_version;
    }

    @Override
    public boolean verifyParameters() {
        // Only reports the check made in the constructor; changing body fields afterwards does not
        // re-run it.
        return verifyResult;
    }
}
