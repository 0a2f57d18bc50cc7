/*
 * Wraps the response to a face user status update and copies its code_msg and trace_id strings
 * into public fields, which the getters also return.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;

public class GetUpdateFaceUserRstatusResult extends PlatformApiResult<UpdateFaceUserRsStatusResponse> {
    public String code_msg;
    public String trace_id;

    public GetUpdateFaceUserRstatusResult(UpdateFaceUserRsStatusResponse baseResponse) {
        super(baseResponse);
        // Copies the fields after the base class has received the response.
        createBy(baseResponse);
    }


    @Override
    public void createBy(UpdateFaceUserRsStatusResponse response) {
        // A null response leaves both fields null instead of throwing.
        if (response != null) {
            code_msg = response.code_msg;
            trace_id = response.trace_id;

        }

    }

    public String getCode_msg() {
        return code_msg;
    }

    public String getTrace_id() {
        return trace_id;
    }
}
