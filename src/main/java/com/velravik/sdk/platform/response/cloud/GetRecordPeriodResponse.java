/*
 * Holds the reply to GetRecordPeriodRequest as a list of Body entries, each carrying a list of
 * integers named is_existed.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;

import java.util.List;

public class GetRecordPeriodResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetRecordPeriodRequest> getRelateRequestClass() {
        return GetRecordPeriodRequest.class;
    }


    public class Body {
        public List<Integer> is_existed;
    }
}
