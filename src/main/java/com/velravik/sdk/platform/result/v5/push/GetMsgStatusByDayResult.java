/*
 * Passes the list of MsgFlagEntity objects from a message-status-by-day response to callers
 * through getMsgFlagEntities.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.MsgFlagEntity;
import com.velravik.sdk.platform.response.v5.push.GetMsgStatusByDayResponse;

import java.util.List;

public class GetMsgStatusByDayResult extends PlatformApiResult<GetMsgStatusByDayResponse> {

    List<MsgFlagEntity> msgFlagEntities;

    public GetMsgStatusByDayResult(GetMsgStatusByDayResponse getMsgStatusByDayResponse) {
        super(getMsgStatusByDayResponse);
        createBy(getMsgStatusByDayResponse);
    }

    @Override
    public void createBy(GetMsgStatusByDayResponse response) {
        if (null != response) {
            // Keeps the response's own list reference, so any change to that list shows through
            // the getter; a null response leaves the field null.
            this.msgFlagEntities = response.body;
        }
    }

    public List<MsgFlagEntity> getMsgFlagEntities() {
        return msgFlagEntities;
    }
}
