/*
 * Converts a record-info response into CloudRecordPlayInfo entities that describe where and how
 * each cloud recording is stored: createBy, run by the constructor, copies each body entry's site,
 * path, offset, codec types, bucket, host, version, file index, start time and length into a new
 * object, and getCloudRecordPlayInfoList returns them in response order.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.RecordStoreSite;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class GetCloudRecordPlayInfoResult extends PlatformApiResult<UserDeviceGetRecordInfoResponse> {
    /**
     * Null until a response with code 0 and a body has been processed.
     */
    private List<CloudRecordPlayInfo> list;

    public GetCloudRecordPlayInfoResult(UserDeviceGetRecordInfoResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    public List<CloudRecordPlayInfo> getCloudRecordPlayInfoList(){
        return list;
    }

    @Override
    public void createBy(UserDeviceGetRecordInfoResponse baseResponse) {
        List<UserDeviceGetRecordInfoResponse.Body> bodyList = baseResponse.body;
        // A non-zero code or a null body skips the build and leaves the list null.
        if(baseResponse.getCode() == 0 && bodyList != null){
            list = new ArrayList<CloudRecordPlayInfo>();
            for(UserDeviceGetRecordInfoResponse.Body record : bodyList){
                CloudRecordPlayInfo cloudRecord = new CloudRecordPlayInfo();
                // save_site is translated through RecordStoreSite.getRecordStoreSite; the other
                // fields are copied unchanged.
                cloudRecord.setSite(RecordStoreSite.getRecordStoreSite(record.save_site));
                cloudRecord.setPath(record.save_path);
                cloudRecord.setOffset(record.pos_offset);
                cloudRecord.setVideoType(record.video_type);
                cloudRecord.setAudioType(record.audio_type);
                cloudRecord.setBucket(record.bucket);
                cloudRecord.setHost(record.host_name);
                cloudRecord.setPath(record.save_path);
                cloudRecord.setVersion(record.record_version);
                cloudRecord.setFileIndex(record.file_index);
                cloudRecord.setStartTime(record.start_time);
                cloudRecord.setTimeLen(record.time_len);

                list.add(cloudRecord);
            }

        }
    }
}
