/*
 * Returns a list of Body results for IotRunCmdRequest, each holding an int cmd_result and lists of
 * values grouped by type.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.IotRunCmdRequest;

import java.util.List;

public class IotRunCmdResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<IotRunCmdRequest> getRelateRequestClass() {
        return IotRunCmdRequest.class;
    }

    public class Body {
        public int cmd_result;
        /**
         * There are four lists, one per value type; arg_int32 holds Long elements and arg_byte
         * holds Strings.
         */
        public List<Long> arg_int32;
        public List<String> arg_string;
        public List<Double> arg_double;
        public List<String> arg_byte;
    }
}
