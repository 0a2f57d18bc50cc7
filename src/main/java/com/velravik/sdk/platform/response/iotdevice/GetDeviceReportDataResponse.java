/*
 * Groups reported data by device: body holds one Body per device_id, and each Body holds Data
 * entries keyed by cmd_id with typed value lists.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;

import java.util.List;

public class GetDeviceReportDataResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetDeviceReportDataRequest> getRelateRequestClass() {
        return GetDeviceReportDataRequest.class;
    }

    public class Body {
        public String device_id;
        public List<Data> device_data;

        /**
         * Data is nested in Body, itself an inner class of the response, so creating a Data needs
         * both enclosing objects.
         */
        public class Data {
            public String cmd_id;
            /**
             * Despite the int32 name the elements are Long; data_byte, like data_string, holds
             * Strings rather than byte values.
             */
            public List<Long> data_int32;
            public List<String> data_string;
            public List<String> data_byte;
            public List<Double> data_double;
        }
    }

}
