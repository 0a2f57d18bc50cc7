package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.base.AppType;

/**
 * Request named "GetFreeServiceState"; its enterprise code and app type are set when the object is
 * created.
 */
public class GetFreeServiceStateRequest extends V5BaseRequest{

    /**
     * Read once per request from the Velravik builder, so Velravik must be set up before any request
     * is made.
     */
    private String core_code = Velravik.get().getBuilder().getEnterpriseCode();
    private int app_type = AppType.ANDROID.getNum();
    private Body body = new Body();

    public GetFreeServiceStateRequest(int requestId) {
        super("GetFreeServiceState", requestId);
    }

    class Body{

    }
}
