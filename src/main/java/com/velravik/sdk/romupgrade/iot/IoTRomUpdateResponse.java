package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseResponse;

public class IoTRomUpdateResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<IoTRomUpdateRequest> getRelateRequestClass() {
        return IoTRomUpdateRequest.class;
    }

    /**
     * The update_wfi_result spelling must match the server key.
     */
    public class  Body {
    //    body_code,string,消息状态码
    //    body, object
    //    device_id, string device id 或IoT 设备的ID
    //    update_wfi_result, int, 发送wifi 固件更新命令结果【0：已发送，1：发送失败
    //    update_rom_result, int, 发送设备固件更新命令结果【0：已发送，1：发送失败】

        public String device_id;
        public int update_wfi_result;
        public int update_rom_result;
    }

}
