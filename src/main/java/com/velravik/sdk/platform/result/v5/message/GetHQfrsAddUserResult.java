/*
 * Wraps the response to the add-user call and copies its code_msg and trace_id into public fields,
 * which the getters return.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;

public class GetHQfrsAddUserResult extends PlatformApiResult<GetHQfrsAddUserResponse> {
    public String code_msg;
    public String trace_id;

    public GetHQfrsAddUserResult(GetHQfrsAddUserResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetHQfrsAddUserResponse response) {
        // A null response leaves both fields null; because the fields are public, callers can also
        // read or overwrite them directly.
        if(response != null) {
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
