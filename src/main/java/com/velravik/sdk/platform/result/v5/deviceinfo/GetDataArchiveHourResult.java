/*
 * Copies the body of an hourly data archive response into a DataArchiveHour, in the same way as
 * the daily result. createBy runs from the constructor and leaves the holder null when the body is
 * missing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveHourResponse;

import java.util.List;

public class GetDataArchiveHourResult extends PlatformApiResult<GetDataArchiveHourResponse> {
    /**
     * Package-private with no getter, so only code in this package can read it.
     */
    DataArchiveHour dataArchiveHour;

    public GetDataArchiveHourResult(GetDataArchiveHourResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(GetDataArchiveHourResponse response) {
        GetDataArchiveHourResponse.Body body = response.body;
        if (body != null) {
            dataArchiveHour = new DataArchiveHour();
            dataArchiveHour.device_id = body.device_id;
            dataArchiveHour.cmd_id = body.cmd_id;
            dataArchiveHour.cmd_offset = body.cmd_offset;
            // Assigned by reference, so the holder and the response share one metric list.
            dataArchiveHour.metric_data = body.metric_data;
        }
    }

    public static class DataArchiveHour {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        /**
         * Uses the day response's MetricData element type, so hourly and daily metrics share one
         * element class.
         */
        public List<GetDataArchiveDayResponse.Body.MetricData> metric_data;

        public class MetricData {
            long archive_time;
            float metric;
        }
    }
}
