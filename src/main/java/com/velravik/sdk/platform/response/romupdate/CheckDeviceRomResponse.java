/*
 * Reply paired with CheckDeviceRomRequest; body is a list of Body entries, each keyed by device_id
 * and giving ROM version strings, an int status, a change log, an MD5 string, a creation time and
 * a download URL.
 */
package com.velravik.sdk.platform.response.romupdate;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;

import java.util.List;

public class CheckDeviceRomResponse extends BaseResponse {

    public List<Body> body;
    @Override
    public Class<CheckDeviceRomRequest> getRelateRequestClass() {
        return CheckDeviceRomRequest.class;
    }

    public class Body {
        public String device_id;
        public String rom_ver;
        public String rom_cur_ver;
        public int rom_status;
        public String change_log;
        public String rom_md5;
        public long create_time;
        public String down_url;
    }

}
