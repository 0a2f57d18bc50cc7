/*
 * Reads the demo video address from the response body when the constructor calls createBy, and
 * returns it through the getter.
 */
package com.velravik.sdk.platform.result.v5.client;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.client.GetDemoVideoAddressResponse;

public class GetDemoVideoAddressResult extends PlatformApiResult<GetDemoVideoAddressResponse> {
    private String video_address;

    public GetDemoVideoAddressResult(GetDemoVideoAddressResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDemoVideoAddressResponse response) {
        // Only response is checked for null. response.body is dereferenced directly.
        if (response != null) {
            video_address = response.body.video_address;
        }
    }

    public String getVideo_address() {
        return video_address;
    }
}
