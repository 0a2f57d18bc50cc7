/*
 * Holds the reply to a rom check as one Body entry per device, with its current and offered rom
 * versions, a time, a change log and a numeric status; getRelateRequestClass ties it to
 * IpcRomCheckRequest.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IpcRomCheckResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String device_id;
        public String rom_ver;
        public String rom_cur_ver;
        public long create_time;
        public String change_log;
        public int rom_status;
    }

    @Override
    public Class<IpcRomCheckRequest> getRelateRequestClass() {
        return IpcRomCheckRequest.class;
    }
}
