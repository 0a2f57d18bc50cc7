/*
 * Converts a user device record list response into CloudRecord entities: createBy, run by the
 * constructor, copies each body entry's device, channel, start time, length and record type into a
 * new CloudRecord, and getCloudRecordList returns them in response order.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class GetCloudRecordListResult extends PlatformApiResult<UserDeviceRecordListResponse> {
    private List<CloudRecord> list;;

    public GetCloudRecordListResult(UserDeviceRecordListResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    public List<CloudRecord> getCloudRecordList(){
        return list;
    }

    @Override
    public void createBy(UserDeviceRecordListResponse baseResponse) {
        List<UserDeviceRecordListResponse.Body> bodyList = baseResponse.body;
        // With a non-zero code or a null body the list stays null, not empty.
        if(baseResponse.getCode() == 0 && bodyList != null){
            list = new ArrayList<CloudRecord>();
            for(UserDeviceRecordListResponse.Body body : bodyList){
                CloudRecord cloudRecord = new CloudRecord();
                cloudRecord.setDeviceId(body.device_id);
                cloudRecord.setChannel(body.chan_no);
                cloudRecord.setStartTime(body.start_time);
                cloudRecord.setLength(body.time_len);
                // The raw record_type is translated through CloudRecordType.getCloudRecordType
                // instead of being stored as is.
                cloudRecord.setType(CloudRecordType.getCloudRecordType(body.record_type));
                list.add(cloudRecord);
            }
        }
    }
}
