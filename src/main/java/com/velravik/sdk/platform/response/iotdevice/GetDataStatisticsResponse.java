/*
 * Carries one Body holding a device id, a command id, an offset and a series of metric points,
 * paired with GetDataStatisticsRequest.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;

import java.util.List;

public class GetDataStatisticsResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetDataStatisticsRequest> getRelateRequestClass() {
        return GetDataStatisticsRequest.class;
    }

    public class Body {
        public String device_id;
        public String cmd_id;
        /**
         * Series of MetricData points; this class neither sorts nor bounds the list.
         */
        public List<MetricData> metric_data;
        public int cmd_offset;
    }

    public class MetricData {
        /**
         * A float keeps about seven significant digits, so large or finely scaled values lose
         * precision here.
         */
        public float metric;
        public long archive_time;
    }
}
