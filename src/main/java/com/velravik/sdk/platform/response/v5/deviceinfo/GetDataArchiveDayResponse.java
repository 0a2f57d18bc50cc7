package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDataArchiveDayRequest;

import java.util.List;

/**
 * 按天查询设备资源消耗历史数据
 */
public class GetDataArchiveDayResponse extends BaseResponse {

    /**
     * A single Body per query; the history points are in metric_data.
     */
    public Body body;

    @Override
    public Class<GetDataArchiveDayRequest> getRelateRequestClass() {
        return GetDataArchiveDayRequest.class;
    }

    public class Body {
        public String device_id; //String    必填    [32]    设备ID
        public String cmd_id; //String    必填    [0,32]    字段ID，如"battery"
        /**
         * Selects a byte inside the cmd_id field; 0 is the first byte of "battery".
         */
        public int cmd_offset; //Int32    必填            字段偏移，如"0",表示是battery的第一个字节
        public List<MetricData> metric_data; //MetricData.md    必填     监控历史数据

        /**
         * Fields are package-private, so only code in this package can read the time and value.
         */
        public class MetricData {
            long archive_time; //    Int64    必填        归档时间
            float metric; //Float    必填        归档数值
        }
    }
}
