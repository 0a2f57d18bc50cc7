/*
 * Response for deleting a device record; it carries no fields and only reports
 * DeleteDeviceRecordRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.DeleteDeviceRecordRequest;

public class DeleteDeviceRecordResponse extends BaseResponse {
    @Override
    public Class<DeleteDeviceRecordRequest> getRelateRequestClass() {
        return DeleteDeviceRecordRequest.class;
    }
}
