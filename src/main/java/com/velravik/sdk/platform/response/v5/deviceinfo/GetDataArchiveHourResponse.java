/*
 * Response for hourly device consumption history, paired with GetDataArchiveHourRequest. Its
 * single Body names the device, the field and the byte offset, and carries the archived metric
 * points.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveHourRequest;

import java.util.List;

/**
 * 按小时查询设备资源消耗历史数据
 */
public class GetDataArchiveHourResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<GetDataArchiveHourRequest> getRelateRequestClass() {
        return GetDataArchiveHourRequest.class;
    }
    public class Body{
        public String device_id;              //    String    必填    [32]    设备ID
        public String cmd_id;                 //    String    必填    [0,32]    字段ID，如"battery"
        public int cmd_offset;                //    Int32    必填            字段偏移，如"0",表示是battery的第一个字节
        /**
         * The element type is the day response's MetricData, so hourly and daily points share the
         * type GetDataArchiveDayResponse.Body.MetricData.
         */
        public List<GetDataArchiveDayResponse.Body.MetricData> metric_data;//    MetricData.md    必填            时间 (Unix毫秒时间戳)       数值  num

        public class MetricData {
            long archive_time;
            float metric;
        }
    }
}
