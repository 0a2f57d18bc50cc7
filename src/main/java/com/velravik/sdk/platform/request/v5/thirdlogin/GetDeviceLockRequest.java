/*
 * Builds a "GetUserSetting" request with no body; it takes no arguments and no request id.
 */
package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetDeviceLockRequest extends V5BaseRequest{
    public GetDeviceLockRequest() {
        super("GetUserSetting");
    }
}
