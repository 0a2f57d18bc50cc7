/*
 * Converts a detail response into a list of DynamicMessage objects, one per Body in response
 * order. The constructor runs createBy, which reuses and clears the list if it already exists, so
 * getResult always returns the same list object.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 合并设备消息result
 */

public class GetMergedDevMsgResult extends PlatformApiResult<GetMergedDevMsgResponse>{

    private List<DynamicMessage> result;

    public GetMergedDevMsgResult(GetMergedDevMsgResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMergedDevMsgResponse response) {
        if (result == null) {
            result = new ArrayList<>();
        } else {
            // Clearing keeps any list a caller already holds in step with the new response.
            result.clear();
        }
        List<GetMergedDevMsgResponse.Body> bb = response.body;
        // A null body throws NullPointerException here; an empty body leaves an empty result list.
        for (GetMergedDevMsgResponse.Body b : bb) {
            DynamicMessage dm = new DynamicMessage();
            dm.msgId = b.msg_id;
            dm.pushId = b.push_id;
            dm.deviceId = b.device_id;
            dm.reporterName = b.reporter_name;
            dm.reporterLikeName = b.reporter_like_name;
            dm.reporterRemark = b.reporter_remark;
            dm.state = b.state;
            dm.msgType = b.msg_type;
            dm.msgTitle = b.msg_title;
            dm.msgBody = b.msg_body;
            // Only 1 means true for both flags; for example att_flag 2 gives hasAtt false.
            dm.hasAtt = b.att_flag == 1;
            dm.attType = b.att_type;
            dm.attPath = b.att_path;
            dm.hasRecord = b.record_flag == 1;
            dm.startTime = b.start_time;
            // Unlike the summary mapping, time_len is kept as timeLen here.
            dm.timeLen = b.time_len;
            dm.saveSite = b.save_site;
            dm.savePath = b.save_path;
            dm.createTime = b.create_time;
            dm.alarmTime = b.alarm_time;
            dm.alarmLevel = b.alarm_level;
            dm.alarmRawDeviceId = b.alarm_raw_deviceid;
            dm.chanNo = b.chan_no;
            result.add(dm);
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in this object.
     */
    public List<DynamicMessage> getResult() {
        return result;
    }

}
