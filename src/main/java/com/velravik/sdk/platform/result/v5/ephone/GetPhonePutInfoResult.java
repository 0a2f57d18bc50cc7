/*
 * Wraps a phone put-info response as a platform result and keeps that same response object so
 * callers can read it back unchanged.
 */
package com.velravik.sdk.platform.result.v5.ephone;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

public class GetPhonePutInfoResult extends PlatformApiResult<GetPhonePutInfoResponse>{

    protected GetPhonePutInfoResponse mResponse;

    public GetPhonePutInfoResult(GetPhonePutInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetPhonePutInfoResponse response) {
        // Holds the reference as given, with no copy and no null check.
        mResponse = response;
    }


    public GetPhonePutInfoResponse getResponse() {
        return mResponse;
    }

}
