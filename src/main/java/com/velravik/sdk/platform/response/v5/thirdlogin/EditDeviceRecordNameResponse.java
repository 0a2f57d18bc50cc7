/*
 * Response for renaming a device record; it carries no fields and only reports
 * EditDeviceRecordNameRequest as its related request class.
 */
package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.EditDeviceRecordNameRequest;

public class EditDeviceRecordNameResponse extends BaseResponse {
    @Override
    public Class<EditDeviceRecordNameRequest> getRelateRequestClass() {
        return EditDeviceRecordNameRequest.class;
    }
}
