/*
 * Converts a summary response into a list of DynamicAbstract objects. The constructor passes the
 * response up and then runs createBy, which empties or creates the list and maps each Body in
 * response order.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 合并后设备消息result
 */
public class GetMergedDevMsgAbstractResult extends PlatformApiResult<GetMergedDevMsgAbstractResponse> {

    private List<DynamicAbstract> result;

    public GetMergedDevMsgAbstractResult(GetMergedDevMsgAbstractResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetMergedDevMsgAbstractResponse response) {
        // Clearing instead of replacing keeps the same list object, so a list already taken from
        // getResult sees a later createBy replace its contents.
        if (result == null) {
            result = new ArrayList<>();
        } else {
            result.clear();
        }
        List<GetMergedDevMsgAbstractResponse.Body> bb = response.body;
        // A null body throws NullPointerException here; an empty body leaves an empty result list.
        for (GetMergedDevMsgAbstractResponse.Body b : bb) {
            DynamicAbstract da = new DynamicAbstract();
            da.mergeId = b.merge_id;
            da.deviceId = b.device_id;
            da.msgType = b.msg_type;
            da.mergeTime = b.merge_time;
            da.msgCount = b.msg_count;
            // Only a flag value of 1 counts as true; 0, 2 or any other value gives false.
            da.hasAtt = b.att_flag == 1;
            da.attPath = b.att_path;
            da.hasRecord = b.record_flag == 1;
            da.recordPath = b.save_path;
            da.offset = b.time_len;
            da.chanNo = b.chan_no;
            result.add(da);
        }
    }

    public List<DynamicAbstract> getResult() {
        return result;
    }
}
