/*
 * Builds a map from message id to whether that message is linked to a recording; createBy fills it
 * during construction and getIsLinkRecordMap returns it.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Danale中应用从业务（平台）返回值中构建返回值，是构建于业务中返回BaseResponse之上
 */

public class CheckMsgIsLinkRecordResult extends PlatformApiResult<CheckMsgIsLinkRecordResponse> {
    private Map<String, Boolean> isLinkRecordMap;

    public CheckMsgIsLinkRecordResult(CheckMsgIsLinkRecordResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    public Map<String, Boolean> getIsLinkRecordMap(){
        return isLinkRecordMap;
    }

    @Override
    public void createBy(CheckMsgIsLinkRecordResponse baseResponse) {
        List<CheckMsgIsLinkRecordResponse.Body> bodyList = baseResponse.body;
        // A non-zero code or a null body leaves the map null.
        if(baseResponse.getCode() == 0 && bodyList != null){
            isLinkRecordMap = new HashMap<>();
            for(CheckMsgIsLinkRecordResponse.Body b : bodyList){
                // is_link 0 gives false and any other value, such as 1 or 2, gives true; a
                // repeated msg_id keeps its last entry.
                isLinkRecordMap.put(b.msg_id, b.is_link == 0 ?  false: true);
            }
        }
    }
}
