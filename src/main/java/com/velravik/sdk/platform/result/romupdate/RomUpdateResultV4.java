/*
 * Builds a RomUpdate from a V4 update response, copying the device id and turning the ROM and wifi
 * result codes into success flags.
 */
package com.velravik.sdk.platform.result.romupdate;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v4.RomUpdate;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

public class RomUpdateResultV4 extends PlatformApiResult<RomUpdateResponseV4> {

    public RomUpdateResultV4(RomUpdateResponseV4 romUpdateResponse) {
        super(romUpdateResponse);
    }

    private RomUpdate romUpdate;

    @Override
    public void createBy(RomUpdateResponseV4 response) {
        // Only the first body entry is read; an empty body list makes get(0) throw
        // IndexOutOfBoundsException.
        RomUpdateResponseV4.Body body = response.body.get(0);
        romUpdate = new RomUpdate();
        romUpdate.setDeviceId(body.device_id);
        // 0 means the update succeeded
        romUpdate.setRomUpdateSuccess(body.update_rom_result == 0);
        // Same rule as for the ROM: a code of 0 is success and any other code is failure.
        romUpdate.setWifiUpdateSuccess(body.update_wifi_result == 0);
    }

    public RomUpdate getRomUpdate() {
        return romUpdate;
    }
}
