/*
 * Builds a map from device id to DeviceRomState out of a ROM check response. Each state holds
 * current and new versions, create times and statuses for both the main ROM and the Wi-Fi module.
 * createBy runs from the constructor and always creates the map, leaving it empty when the body is
 * missing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceRomState;
import com.velravik.sdk.platform.response.v5.deviceinfo.DeviceRomCheckResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRomCheckResult extends PlatformApiResult<DeviceRomCheckResponse> {

    /**
     * Keyed by the body's device_id, so lookups go by device rather than by response position.
     */
    Map<String, DeviceRomState> romStateMap;

    public DeviceRomCheckResult(DeviceRomCheckResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DeviceRomCheckResponse response) {
        romStateMap = new HashMap<>();
        List<DeviceRomCheckResponse.Body> bodies = response.body;
        if (bodies != null) {
            for (DeviceRomCheckResponse.Body body : bodies) {
                DeviceRomState romState = new DeviceRomState();
                romState.setDeviceId(body.device_id);
                romState.setChangeLog(body.change_log);
                romState.setCreateTime(body.create_time);
                // The rom_cur_ver and wifi_rom_cur_ver fields are the installed versions. The
                // rom_ver and wifi_rom_ver fields set below are the offered new versions.
                romState.setCurrentRomVer(body.rom_cur_ver);
                romState.setCurrentWifiRomVer(body.wifi_rom_cur_ver);
                romState.setNewRomVer(body.rom_ver);
                romState.setNewWifiRomVer(body.wifi_rom_ver);
                // Main and Wi-Fi statuses are converted separately through RomStatus.getType, so
                // the two can differ for one device.
                romState.setRomStatus(RomStatus.getType(body.rom_status));
                romState.setWifiCreateTime(body.wifi_create_time);
                romState.setWifiDeviceId(body.wifi_device_id);
                romState.setWifiromStatus(RomStatus.getType(body.wifi_rom_status));
                // put replaces earlier entries, so when a device id repeats, only its last body
                // entry remains. HashMap also accepts a null id as a key.
                romStateMap.put(body.device_id, romState);
            }
        }
    }

    /*********************************************
     * getter&setter
     *********************************************/
    public Map<String, DeviceRomState> getRomStateMap() {
        return romStateMap;
    }

}
