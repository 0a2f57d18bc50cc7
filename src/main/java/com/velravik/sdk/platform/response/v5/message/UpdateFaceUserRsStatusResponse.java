/*
 * Holds only the code_msg and trace_id strings, with no body and no paired request class declared.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class UpdateFaceUserRsStatusResponse extends BaseResponse {
    public String code_msg;
    public String trace_id;
}
