/*
 * Builds a map from device id to cloud storage type out of a stream-type check response; createBy
 * fills it during construction and getCheckDeviceStream returns it.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class CheckDeviceStreamTypeResult extends PlatformApiResult<CheckDeviceStreamTypeResponse> {
    private Map<String, CloudRecordStorageType> streamType;;

    public CheckDeviceStreamTypeResult(CheckDeviceStreamTypeResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    public Map<String, CloudRecordStorageType> getCheckDeviceStream(){
        return streamType;
    }

    @Override
    public void createBy(CheckDeviceStreamTypeResponse baseResponse) {
        List<CheckDeviceStreamTypeResponse.Body> bodyList = baseResponse.body;
        // A non-zero code or a missing body leaves the map null rather than empty, so callers must
        // check for null.
        if(baseResponse.getCode() == 0 && bodyList != null){
            streamType = new HashMap<>();
            for(CheckDeviceStreamTypeResponse.Body resInfo : bodyList){
                // is_stream 1 maps to STREAM_STORAGE and any other value, such as 0, to
                // FILE_STORAGE; a repeated device_id keeps its last entry.
                streamType.put(resInfo.device_id, resInfo.is_stream == 1 ? CloudRecordStorageType.STREAM_STORAGE : CloudRecordStorageType.FILE_STORAGE);
            }
        }
    }
}
