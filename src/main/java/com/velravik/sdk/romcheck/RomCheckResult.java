/*
 * Turns a ROM check response into a list of RomCheckEntity records and pushes that list into the
 * shared DeviceCache. The constructor runs createBy right after the base constructor. As a result,
 * the list is built and the cache updated as soon as the result is created. getRomCheckResult then
 * returns that same list.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class RomCheckResult extends PlatformApiResult<RomCheckResponse> {

    private List<RomCheckEntity> result;

    public RomCheckResult(RomCheckResponse romCheckResponse) {
        super(romCheckResponse);
        createBy(romCheckResponse);
    }

    @Override
    public void createBy(RomCheckResponse response) {
        // With a null body, the list stays null and the cache is not touched. An empty body
        // produces an empty list, and that empty list is still sent to the cache.
        if (response.body != null) {
            result = new ArrayList<>();
            for (RomCheckResponse.Body body : response.body) {
                RomCheckEntity romCheckEntity = new RomCheckEntity();
                romCheckEntity.deviceId = body.device_id;
                // A status code with no RomStatus constant, such as 8, maps to null.
                romCheckEntity.deviceRomStatus = RomStatus.getStatus(body.rom_status);
                romCheckEntity.deviceRomNewVer = body.rom_ver;
                romCheckEntity.deviceRomCurVer = body.rom_cur_ver;
                romCheckEntity.deviceRomTime = body.create_time;
                romCheckEntity.deviceRomChangeLog = body.change_log;
                romCheckEntity.downUrl = body.down_url;
                romCheckEntity.romMd5 = body.rom_md5;
                romCheckEntity.wifiId = body.wifi_device_id;
                romCheckEntity.wifiRomStatus = RomStatus.getStatus(body.wifi_rom_status);
                romCheckEntity.wifiRomNewVer = body.wifi_rom_ver;
                romCheckEntity.wifiRomCurVer = body.wifi_rom_cur_ver;
                romCheckEntity.wifiRomTime = body.wifi_create_time;
                romCheckEntity.wifiRomChangeLog = body.wifi_change_log;
                // The update is forced when either update type equals 2. For example, rom 0 with
                // wifi 2 gives true, while 0 with 0 gives false.
                if (body.rom_update_type == 2 || body.wifi_update_type == 2) {
                    romCheckEntity.forceUpdate = true;
                } else {
                    romCheckEntity.forceUpdate = false;
                }
                result.add(romCheckEntity);
            }

            updateCache();
        }
    }

    private void updateCache() {
        DeviceCache.getInstance().updateRomState(result);
    }

    public List<RomCheckEntity> getRomCheckResult() {
        return result;
    }
}
