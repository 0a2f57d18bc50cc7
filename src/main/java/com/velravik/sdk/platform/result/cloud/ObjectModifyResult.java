/*
 * Maps each object id in a modify response to its ModifyState. The map is built only when the
 * response code is 0 and a body list exists; in any other case getModifyStateMap returns null
 * rather than an empty map.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ModifyState;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectModifyResult extends PlatformApiResult<ObjectModifyResponse> {

    private Map<String,ModifyState> resultMap;

    public ObjectModifyResult(ObjectModifyResponse baseResponse) {
        super(baseResponse);
    }

    public Map<String, ModifyState> getModifyStateMap() {
        return resultMap;
    }

    @Override
    public void createBy(ObjectModifyResponse baseResponse) {
        List<ObjectModifyResponse.Body> bodys = baseResponse.body;
        if (baseResponse.getCode() == 0 && bodys != null) {
            resultMap=new HashMap<String,ModifyState>();
            for(ObjectModifyResponse.Body body:bodys){
                // A repeated object_id replaces the earlier entry, so the last state in the list
                // wins.
                resultMap.put(body.object_id,ModifyState.getModifyState(body.state));
            }
        }
    }

}
