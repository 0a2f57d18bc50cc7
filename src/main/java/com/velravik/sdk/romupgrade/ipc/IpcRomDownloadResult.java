/*
 * Wraps a rom download response; createBy is empty, so this class adds nothing beyond what it
 * passes to the base constructor.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomDownloadResult extends PlatformApiResult<IpcRomDownloadResponse>{

    public IpcRomDownloadResult(IpcRomDownloadResponse ipcRomDownloadResponse) {
        super(ipcRomDownloadResponse);
    }

    @Override
    public void createBy(IpcRomDownloadResponse response) {

    }
}
