/*
 * Carries no data of its own: createBy is empty and the constructor does not call it. Callers get
 * only what the base result holds.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.DelDeviceSharerResponse;

public class DelDeviceSharerResult extends PlatformApiResult<DelDeviceSharerResponse> {
    public DelDeviceSharerResult(DelDeviceSharerResponse response) {
        super(response);
    }

    @Override
    public void createBy(DelDeviceSharerResponse response) {
    }
}
