/*
 * Builds a GetWatchUrl request for one device and one live type.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class GetWatchUrlRequest extends V5BaseRequest {
    private Body body = new Body();

    public GetWatchUrlRequest(int request_id, String device_id, int liveType) {
        super("GetWatchUrl", request_id);
        body.device_id = device_id;

        // body.url_type is an int array, so the single liveType is wrapped in a one-element array;
        // for example, liveType 2 becomes {2}.
        int[] url_type = new int[1];
        url_type[0] = liveType;
        body.url_type = url_type;
    }

    class Body {
        String device_id;

        int[] url_type;
    }
}
