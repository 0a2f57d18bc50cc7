package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceRomCheckRequest;

import java.util.List;

/**
 * 设备相关接口
 * 检查设备固件版本
 */
public class DeviceRomCheckResponse extends BaseResponse {

    /**
     * One Body per device; the wifi_ fields describe a second firmware alongside the main one.
     */
    public List<Body> body;

    @Override
    public Class<DeviceRomCheckRequest> getRelateRequestClass() {
        return DeviceRomCheckRequest.class;
    }

    public class Body {
        public String device_id; //	String	必填	[32]	设备编号
        /**
         * Stored as long to fit the Int64 value given in the comment.
         */
        public long create_time; // Int64	必填		升级文件的发布的时间UTC
        public String rom_cur_ver; //String	必填	[32]	设备当前固件版本
        public String rom_ver; //String	必填	[32]	固件版本
        public int rom_status; //Int32	必填		设备当前固件升级的状态
        public String rom_md5; //String	必填	[0,32]	固件的MD5校验码
        public String down_url;
        public String change_log; //	String	必填	[0,1024]	固件升级日志
        public String wifi_device_id; //String	必填	[32]	设备编号
        /**
         * Stored as long to fit the Int64 value given in the comment.
         */
        public long wifi_create_time; // Int64	必填		升级文件的发布的时间UTC
        public String wifi_rom_cur_ver; //String	必填	[32]	设备当前固件版本
        public String wifi_rom_ver; //String	必填	[32]	固件版本
        public int wifi_rom_status; //Int32	必填		设备当前固件升级状态
        public String wifi_change_log; //	String	必填	[0,1024]	固件升级日志
    }
}
