/*
 * Turns a rom check response into one RomCheckEntity per body entry and pushes that list into the
 * shared DeviceCache. The constructor runs createBy at once, so getResult is ready right after
 * construction.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

public class IpcRomCheckResult extends PlatformApiResult<IpcRomCheckResponse>{
    private List<RomCheckEntity> infoList;

    public IpcRomCheckResult(IpcRomCheckResponse ipcRomUpgradeResponse) {
        super(ipcRomUpgradeResponse);
        createBy(ipcRomUpgradeResponse);
    }

    @Override
    public void createBy(IpcRomCheckResponse response) {
        // When the body is null, infoList stays null, the cache is left untouched and getResult
        // returns null; an empty body gives an empty list that still goes to the cache.
        if(response.body != null){
            infoList = new ArrayList<>();
            for(IpcRomCheckResponse.Body b : response.body){
                RomCheckEntity info = new RomCheckEntity();
                info.deviceId = b.device_id;
                // Only rom_status is converted, through RomStatus.getStatus; the other fields are
                // copied across unchanged.
                info.deviceRomStatus = RomStatus.getStatus(b.rom_status);
                info.deviceRomCurVer = b.rom_cur_ver;
                info.deviceRomNewVer = b.rom_ver;
                info.deviceRomTime = b.create_time;
                info.deviceRomChangeLog = b.change_log;
                infoList.add(info);
            }
            DeviceCache.getInstance().updateRomState(infoList);
        }
    }
    public List<RomCheckEntity> getResult(){
        return infoList;
    }
}
