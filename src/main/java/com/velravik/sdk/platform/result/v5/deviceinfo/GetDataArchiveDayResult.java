/*
 * Copies the body of a daily data archive response into a DataArchiveDay: device id, command id,
 * command offset and metric list. createBy runs from the constructor, and the result is null when
 * the body is missing.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDataArchiveDayResponse;

import java.util.List;

public class GetDataArchiveDayResult extends PlatformApiResult<GetDataArchiveDayResponse> {
    /**
     * Null for a bodyless response, so callers of getDataArchiveDay must check for null.
     */
    DataArchiveDay dataArchiveDay;

    public GetDataArchiveDayResult(GetDataArchiveDayResponse response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(GetDataArchiveDayResponse response) {
        GetDataArchiveDayResponse.Body body = response.body;
        if (body != null) {
            dataArchiveDay = new DataArchiveDay();
            dataArchiveDay.device_id = body.device_id;
            dataArchiveDay.cmd_id = body.cmd_id;
            dataArchiveDay.cmd_offset = body.cmd_offset;
            // The metric list is the response's own list, assigned by reference and not copied.
            dataArchiveDay.metric_data = body.metric_data;
        }
    }


    /**********************************************************************
     * getter&setter
     ****************************************************************************/
    public DataArchiveDay getDataArchiveDay() {
        return dataArchiveDay;
    }

    /**
     * Plain public-field holder whose metric_data elements are the response body's MetricData
     * type.
     */
    public static class DataArchiveDay {
        public String device_id;
        public String cmd_id;
        public int cmd_offset;
        public List<GetDataArchiveDayResponse.Body.MetricData> metric_data;

        public class MetricData {
            long archive_time;
            float metric;
        }
    }
}
