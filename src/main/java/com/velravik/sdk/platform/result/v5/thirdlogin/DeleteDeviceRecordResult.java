/*
 * Reduces a delete device record response to a single success flag, which createBy sets from the
 * response code right after the superclass constructor runs.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.response.v5.thirdlogin.DeleteDeviceRecordResponse;

public class DeleteDeviceRecordResult extends PlatformApiResult<DeleteDeviceRecordResponse> {


    boolean deleteRecordSuccess;

    public DeleteDeviceRecordResult(DeleteDeviceRecordResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DeleteDeviceRecordResponse response) {
        // The flag is true only when the code equals ResultCode.RESULT_OK, and any other code
        // gives false; the response body is not read here.
        deleteRecordSuccess = response.getCode() == ResultCode.RESULT_OK;
    }

    public boolean deleteRecordSuccess(){
        return deleteRecordSuccess;
    }

}
