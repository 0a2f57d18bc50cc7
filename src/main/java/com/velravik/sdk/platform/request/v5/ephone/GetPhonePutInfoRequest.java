/*
 * Builds a paged request for info on several devices, using the given page number and size; the
 * body is a raw map whose only key is device_ids.
 */
package com.velravik.sdk.platform.request.v5.ephone;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetPhonePutInfoRequest extends V5BaseRequest {

    private Map body;

    public GetPhonePutInfoRequest(int request_id, List<String> deviceIds,int pageNumber, int pageSize){
        super("GetPhotosPutInfo", request_id,pageNumber, pageSize);
        this.body = new HashMap();
        this.body.put("device_ids", deviceIds);
    }
}
