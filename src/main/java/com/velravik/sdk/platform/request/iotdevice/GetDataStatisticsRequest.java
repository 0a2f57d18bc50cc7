/*
 * Builds a statistics query sent under the action name GetDataArchiveHour: device, command, query
 * type, end time and an hour count go into a private body, and verifyParameters always returns
 * true.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V4BaseRequest;
import com.velravik.sdk.platform.constant.iotdevice.QueryArgType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

public class GetDataStatisticsRequest extends V4BaseRequest {
    private Body body = new Body();

    /**
     * cmd and type must be non-null, because getCmd and getType are called on them directly and
     * would throw a NullPointerException.
     */
    public GetDataStatisticsRequest(int requestId, String deviceId, SupportControlCmd cmd, QueryArgType type,
                                    long endTime, int hours) {
        super("GetDataArchiveHour", requestId);
        body.device_id = deviceId;
        // The enums are reduced to their wire values here: the command to a string and the query
        // type to an int offset.
        body.cmd_id = cmd.getCmd();
        body.cmd_offset = type.getType();
        body.end_time = endTime;
        body.hours = hours;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        String cmd_id;
        int cmd_offset; // 参考 QueryArgType
        long end_time; // 所查询时间段的截止 unix时间戳 单位为s
        /**
         * Length of the queried window in hours, counted back from end_time.
         */
        int hours;
    }
}
