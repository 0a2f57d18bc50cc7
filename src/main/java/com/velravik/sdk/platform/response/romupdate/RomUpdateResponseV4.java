/*
 * Reply paired with RomUpdateRequestV4; body is a list of Body entries, each giving a device_id
 * with separate int results for the ROM update and the Wi-Fi update.
 */
package com.velravik.sdk.platform.response.romupdate;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;

import java.util.List;

public class RomUpdateResponseV4   extends BaseResponse {

    public List<Body> body;
    @Override
    public Class<RomUpdateRequestV4> getRelateRequestClass() {
        return RomUpdateRequestV4.class;
    }

    public class Body {
        public String device_id;
        public int update_rom_result;
        public int update_wifi_result;
    }

}
