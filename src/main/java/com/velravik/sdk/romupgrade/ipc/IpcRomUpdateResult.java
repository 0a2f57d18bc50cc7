/*
 * Wraps a rom update response; its createBy is empty, so it holds nothing beyond what the base
 * constructor receives.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomUpdateResult extends PlatformApiResult<IpcRomUpdateResponse>{

    public IpcRomUpdateResult(IpcRomUpdateResponse ipcRomUpdateResponse) {
        super(ipcRomUpdateResponse);
    }

    @Override
    public void createBy(IpcRomUpdateResponse response) {

    }
}
