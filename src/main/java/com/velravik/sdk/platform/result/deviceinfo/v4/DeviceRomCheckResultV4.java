/*
 * Collects ROM update states from a V4 ROM check response into a map keyed by device ID. createBy
 * builds one DeviceRomState per body element. It copies the current and new version, time and
 * change-log fields for both the main and the wifi_ entries, and turns the status codes into
 * RomStatus values.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.RomStatus;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceRomState;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceRomCheckResponseV4;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceRomCheckResultV4 extends PlatformApiResult<DeviceRomCheckResponseV4> {

    /**
     * Filled by createBy. A repeated device_id replaces the earlier entry, and a null ID becomes a
     * null key, which HashMap accepts.
     */
    private Map<String, DeviceRomState> stateMap = new HashMap<>();

    public DeviceRomCheckResultV4(DeviceRomCheckResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceRomCheckResponseV4 response) {
        // Unlike the other results, this accepts a null response and a null or empty body, and
        // leaves the map empty in those cases.
        if (response != null) {
            List<DeviceRomCheckResponseV4.Body> bodyList = response.body;
            if (bodyList != null && !bodyList.isEmpty()) {
                for (DeviceRomCheckResponseV4.Body item : bodyList) {
                    DeviceRomState state = new DeviceRomState();
                    state.setDeviceId(item.device_id);
                    state.setWifiDeviceId(item.wifi_device_id);
                    state.setNewRomVer(item.rom_ver);
                    state.setNewWifiRomVer(item.wifi_rom_ver);
                    state.setChangeLog(item.change_log);
                    state.setCreateTime(item.create_time);
                    state.setCurrentRomVer(item.rom_cur_ver);
                    state.setCurrentWifiRomVer(item.wifi_rom_cur_ver);
                    state.setRomStatus(RomStatus.getType(item.rom_status));
                    state.setWifiCreateTime(item.wifi_create_time);
                    state.setWifiromStatus(RomStatus.getType(item.rom_status));
                    stateMap.put(item.device_id, state);
                }
            }
        }

    }
}
