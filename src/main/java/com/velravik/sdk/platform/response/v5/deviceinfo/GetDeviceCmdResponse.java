package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceCmdRequest;

import java.util.List;

/**
 * 获取设备的指令信息
 */
public class GetDeviceCmdResponse extends BaseResponse {

    /**
     * One Body per device; device_cmds lists that device's commands.
     */
    public List<Body> body;

    @Override
    public Class<GetDeviceCmdRequest> getRelateRequestClass() {
        return GetDeviceCmdRequest.class;
    }

    public class Body{
        public String device_id;           //    String    必填    [32]    设备id
        public String class_code;         //    String    必填    [32]    设备的类型码
        public String product_config;     //    String    必填    [0,1024]    产品的配置信息(如"16进制传输")
        public String device_config;      //    String    必填    [0,1024]    设备的配置信息(如"555555")
        public List<DeviceCmd> device_cmds;    //    DeviceCmd.md    必填     设备指令信息
    }

    /**
     * This is a top-level inner class of the response, not nested in Body, and its fields are
     * package-private.
     */
    public class DeviceCmd{
        String cmd_id;          //    String    必填    [32]    设备指令id
        String class_code;      //    String    必填    [32]    设备类型码
        int cmd_type;           //    Int32    必填            设备指令类型
        String arg_type;        //    String    必填    [32]    设备指令参数类型
        String arg_value;       //    String    必填    [0,256]    设备指令参数默认值
        /**
         * The range is sent as text, for example "0-255", and callers must parse it themselves.
         */
        String arg_value_restrict;  //    String    必填    [0,1024]    设备指令参数范围限制（如"0-255"）
    }
}
