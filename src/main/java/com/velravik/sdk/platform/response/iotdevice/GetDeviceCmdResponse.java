/*
 * Describes each device as a Body with its class code, two config strings and a list of DeviceCmd
 * entries, paired with GetDeviceCmdRequest.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCmdRequest;

import java.util.List;

public class GetDeviceCmdResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDeviceCmdRequest> getRelateRequestClass() {
        return GetDeviceCmdRequest.class;
    }

    public class Body {
        public String device_id;
        public String class_code;

        /**
         * Both configs are kept as raw strings; this class does no parsing of them.
         */
        public String device_config;
        public String product_config;

        public List<DeviceCmd> device_cmds;
    }

    /**
     * DeviceCmd sits at the outer level rather than inside Body, yet Body's device_cmds list uses
     * it, and each entry repeats its own class_code.
     */
    public class DeviceCmd {
        public String cmd_id;
        public int cmd_type;
        public String arg_type;
        public String arg_value;
        public String arg_value_restrict;
        public String class_code;
    }
}
