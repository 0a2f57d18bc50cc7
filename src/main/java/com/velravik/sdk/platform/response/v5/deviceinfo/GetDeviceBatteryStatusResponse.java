package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceBatteryStatusRequest;

import java.util.List;

/**
 * 获取标准的设备电池状态
 */
public class GetDeviceBatteryStatusResponse extends BaseResponse {

    /**
     * One Body per device, matched by device_id.
     */
    public List<Body> body;

    @Override
    public Class<GetDeviceBatteryStatusRequest> getRelateRequestClass() {
        return GetDeviceBatteryStatusRequest.class;
    }
    public class Body {
        public String device_id;         //    String    必填    [32]    设备Id
        public int battery_size;         //    Int32    必填            电池总容量
        public int battery_free;         //    Int32    必填            电池剩余量
        /**
         * 0 means disconnected and 1 connected.
         */
        public int status;               //    Int32    必填            连接状态 0:Disconnect 1:Connect
        public int work_power;           //    Int32    必填            设备工作功率（单位：毫瓦）
        public int standby_power;        //    Int32    必填            设备待机功率（单位：毫瓦）
        /**
         * Stored as long so an unsigned UInt32 timestamp above Integer.MAX_VALUE is not misread as
         * negative.
         */
        public long update_time;         //    UInt32    必填        更新的Unix时间戳
    }
}
