/*
 * Turns a device cloud-state response into CloudStateInfo entries, one per body item, each holding
 * a device id, a channel and a CloudState translated from the raw state; createBy fills the list
 * during construction and getCloudStates returns it.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class GetCloudStateResult extends PlatformApiResult<DeviceGetCloudStateResponse> {
    /**
     * Entries keep the order of the response body.
     */
    private List<CloudStateInfo> deviceStateInfos;

    public GetCloudStateResult(DeviceGetCloudStateResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }
    public List<CloudStateInfo> getCloudStates(){
        return deviceStateInfos;
    }

    @Override
    public void createBy(DeviceGetCloudStateResponse baseResponse) {
        List<DeviceGetCloudStateResponse.Body> bodyList=baseResponse.body;
        // The list is built only for a zero code with a body; otherwise it remains null.
        if(baseResponse.getCode() == 0 && bodyList!=null){
            deviceStateInfos = new ArrayList<CloudStateInfo>();
            for(DeviceGetCloudStateResponse.Body body:bodyList){
                deviceStateInfos.add(new CloudStateInfo(body.device_id,
                        body.chan_no, CloudState.getCloudState(body.state)));
            }
        }
    }
}
