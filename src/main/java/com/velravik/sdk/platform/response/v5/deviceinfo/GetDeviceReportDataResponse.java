package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceReportDataRequest;

import java.util.List;

/**
 * 配置组: 查询设备的上报配置信息
 */
public class GetDeviceReportDataResponse extends BaseResponse {

    /**
     * One Body per device; device_data holds one entry per command id.
     */
    public List<Body> body;

    @Override
    public Class<GetDeviceReportDataRequest> getRelateRequestClass() {
        return GetDeviceReportDataRequest.class;
    }

    public class Body {
        public String device_id;          //    String    必填    [32]    设备ID
        public List<Data> device_data;         //    DeviceData.md    必填            设备数据信息

        public class Data {
            public String cmd_id;             //    String    必填    [32]    设备参数ID
            /**
             * Hex text, for example "05EF12" stands for three bytes.
             */
            public String data;               //    String    必填    [0,256]    具体包含的数据，以十六制传输 如：05EF12
            /**
             * Long is used to hold unsigned UInt32 values without a sign flip.
             */
            public List<Long> data_int32;     //    UInt32    必填            int32数组
            public List<Double> data_double;  //    Double    必填            double数组
            public List<String> data_string;  //    String    必填            string数组
            public List<String> data_byte;    //    String    必填            byte数组
        }
    }
}
