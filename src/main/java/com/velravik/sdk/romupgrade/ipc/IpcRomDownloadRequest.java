/*
 * Builds the body for a rom download call, naming the device and the rom version to fetch.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.V4BaseRequest;

public class IpcRomDownloadRequest extends V4BaseRequest {

    public Body body = new Body();

    public IpcRomDownloadRequest(int sequencnumber, String deviceId, String romVer, boolean isHota) {
        // isHota picks the string handed to the base constructor: HotaIpcRomDownload when true,
        // IpcRomDownload otherwise.
        super(isHota ? "HotaIpcRomDownload" : "IpcRomDownload", sequencnumber);
        body.device_id = deviceId;
        body.new_rom_ver = romVer;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    public class Body {
        public String device_id;
        public String new_rom_ver;

    }
}
