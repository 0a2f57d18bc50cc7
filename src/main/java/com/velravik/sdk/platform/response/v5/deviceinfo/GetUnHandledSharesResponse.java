package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;

import java.util.List;

/**
 * 获取未处理的分享列表
 */
public class GetUnHandledSharesResponse extends BaseResponse {

    /**
     * One Body per pending share offered to this user.
     */
    public List<Body> body;

    @Override
    public Class<GetUnHandledSharesRequest> getRelateRequestClass() {
        return GetUnHandledSharesRequest.class;
    }

    public class Body {
        public String device_id;            //    String    必填    [32]    设备id
        public String like_name;            //    String    必填    [0,64]    设备昵称
        public String owner_name;           //    String    必填    [0,64]    分享人名称
        public String owner_like_name;      //    String    必填    [0,64]    分享者昵称
        /**
         * The comment lists codes 1 to 4: 1 NVR, 2 IPC, 3 sensor, 4 wifi-sensor.
         */
        public int device_type;             //    Int32    必填            设备类型1代表NVR,2代表IPC,3代表sensor,4代表wifi-sensor
        public int channel_num;             //    Int32    必填            设备通道数
        public String sn;                   //    String    必填    [0,128]    设备SN码
        public String class_code;           //    String    必填    [1,32]    设备的类型码
    }
}
