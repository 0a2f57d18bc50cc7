/*
 * Wraps a set device lock response. The constructor passes it to the superclass and then calls
 * createBy, which is empty, so no fields are added.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.SetDeviceLockResponse;

public class SetDeviceLockResult extends PlatformApiResult<SetDeviceLockResponse> {


    public SetDeviceLockResult(SetDeviceLockResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetDeviceLockResponse response) {
    }
}
