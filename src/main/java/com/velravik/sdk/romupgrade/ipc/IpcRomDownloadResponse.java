/*
 * Reply type for a rom download call, tied to IpcRomDownloadRequest and adding no fields.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

public class IpcRomDownloadResponse extends BaseResponse {

    @Override
    public Class<IpcRomDownloadRequest> getRelateRequestClass() {
        return IpcRomDownloadRequest.class;
    }
}
