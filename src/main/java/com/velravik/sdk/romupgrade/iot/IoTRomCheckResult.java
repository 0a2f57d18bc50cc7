/*
 * Converts an IoT ROM check response into RomCheckEntity records and passes the list to the shared
 * DeviceCache; this happens as soon as the constructor runs createBy. It mirrors RomCheckResult,
 * except that the IoT body has no download URL, checksum or update types. Those entity fields
 * therefore keep their defaults: downUrl null, romMd5 null and forceUpdate false.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class IoTRomCheckResult extends PlatformApiResult<IoTRomCheckResponse> {

    private List<RomCheckEntity> result;

    public IoTRomCheckResult(IoTRomCheckResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(IoTRomCheckResponse response) {
        // A null body leaves the list null and skips the cache. An empty body still pushes an
        // empty list to the cache.
        if (response.body != null) {
            result = new ArrayList<>();
            for (IoTRomCheckResponse.Body body : response.body) {
                RomCheckEntity entity = new RomCheckEntity();
                entity.deviceId = body.device_id;
                entity.deviceRomStatus = RomStatus.getStatus(body.rom_status);
                entity.deviceRomNewVer = body.rom_ver;
                entity.deviceRomCurVer = body.rom_cur_ver;
                entity.deviceRomTime = body.create_time;
                entity.deviceRomChangeLog = body.change_log;
                entity.wifiId = body.wifi_device_id;
                // A code that is not listed maps to null, as it does for the main ROM status.
                entity.wifiRomStatus = RomStatus.getStatus(body.wifi_rom_status);
                entity.wifiRomNewVer = body.wifi_rom_ver;
                entity.wifiRomCurVer = body.wifi_rom_cur_ver;
                entity.wifiRomTime = body.wifi_create_time;
                entity.wifiRomChangeLog = body.wifi_change_log;
                result.add(entity);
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
