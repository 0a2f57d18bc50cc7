/*
 * Wraps an edit device record name response in the PlatformApiResult type. createBy is empty, so
 * the result carries only what the superclass keeps.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.EditDeviceRecordNameResponse;

public class EditDeviceRecordNameResult extends PlatformApiResult<EditDeviceRecordNameResponse> {

    public EditDeviceRecordNameResult(EditDeviceRecordNameResponse response) {
        super(response);
    }

    @Override
    public void createBy(EditDeviceRecordNameResponse response) {

    }
}
