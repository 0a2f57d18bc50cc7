/*
 * Turns an object-add response into a result that carries the id of the new object. createBy sets
 * the id only when the response code is 0 and a body list is present; otherwise id keeps its
 * previous value, which is null on a fresh instance.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;

import java.util.List;

public class ObjectAddResult extends PlatformApiResult<ObjectAddResponse> {

    private String id;

    public ObjectAddResult(ObjectAddResponse objectAddResponse) {
        super(objectAddResponse);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public void createBy(ObjectAddResponse baseResponse) {
        // 获取body，用于解析真正的数据内容
        List<ObjectAddResponse.Body> bodys = baseResponse.body;
        if (baseResponse.getCode() == 0 && bodys != null) {
            // Only the first element of the body list is read, and any later ones are ignored.
            ObjectAddResponse.Body body = bodys.get(0);
            this.id = body.object_id;
        }
    }

}
