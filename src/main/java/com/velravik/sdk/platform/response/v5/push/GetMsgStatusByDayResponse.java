/*
 * Returns its body directly as a list of MsgFlagEntity records instead of a nested Body, and pairs
 * with GetMsgStatusByDayRequest.
 */
package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.entity.v5.MsgFlagEntity;
import com.velravik.sdk.platform.request.v5.push.GetMsgStatusByDayRequest;

import java.util.List;

public class GetMsgStatusByDayResponse extends BaseResponse {
    public List<MsgFlagEntity> body;

    @Override
    public Class<GetMsgStatusByDayRequest> getRelateRequestClass() {
        return GetMsgStatusByDayRequest.class;
    }
}
