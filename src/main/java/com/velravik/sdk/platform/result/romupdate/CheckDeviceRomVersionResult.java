/*
 * Flattens a ROM version check response, one body entry per device, into RomCheckInfo objects, a
 * parallel list of device ids and a running count, all three filled together in createBy. Entries
 * in both lists share indexes, so the id at position i belongs to the info at position i.
 */
package com.velravik.sdk.platform.result.romupdate;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.romupdate.RomCheckInfo;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckDeviceRomVersionResult extends PlatformApiResult<CheckDeviceRomResponse> {

    private List<RomCheckInfo> list;

    private int total;

    private List<String> deviceIds;

    public List<RomCheckInfo> getRomCheckInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public CheckDeviceRomVersionResult(CheckDeviceRomResponse deviceRomCheckResponse) {
        super(deviceRomCheckResponse);
    }

    @Override
    public void createBy(CheckDeviceRomResponse response) {
        // Both lists are created together on first use; a later call to createBy appends to them
        // and keeps counting instead of starting over.
        if (list == null) {
            list = new ArrayList<>();
            deviceIds = new ArrayList<>();
        }
        List<CheckDeviceRomResponse.Body> body = response.body;
        for (CheckDeviceRomResponse.Body info : body) {
            RomCheckInfo romCheckInfo = new RomCheckInfo();
            romCheckInfo.setChangeLog(info.change_log);
            romCheckInfo.setCreateTime(info.create_time);
            romCheckInfo.setCurrentRomVersion(info.rom_cur_ver);
            romCheckInfo.setDeviceId(info.device_id);
            romCheckInfo.setDownloadUrl(info.down_url);
            romCheckInfo.setFileMd5(info.rom_md5);
            // Only a rom_status of exactly 1 marks an update as available; 0, 2 or any other value
            // gives false.
            romCheckInfo.setHasUpdate(info.rom_status == 1);
            romCheckInfo.setNewestRomVersion(info.rom_ver);
            list.add(romCheckInfo);
            deviceIds.add(info.device_id);
            // total equals the number of entries added so far, so a body of two entries gives 2
            // after one call.
            total++;
        }
    }
}
