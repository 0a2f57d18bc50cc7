/*
 * Builds a "GetDevices" request from a user name and a check code, plus a device id obtained from
 * PhoneUtil.getUniqueID.
 */
package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.utils.PhoneUtil;

public class GetWifiDevicesRequest extends V5BaseRequest {
    private Body body;

    /**
     * Like GetSerialWifiInfoRequest, this needs an initialised Velravik context to fill the id.
     */
    public GetWifiDevicesRequest(int requestId, String user_name, String check_code) {
        super("GetDevices", requestId);
        this.body = new Body();
        this.body.check_code = check_code;
        this.body.user_name = user_name;
        // The id is computed once, at construction time; it is not recomputed when the request is
        // sent.
        this.body.id = PhoneUtil.getUniqueID(Velravik.get().getBuilder().getContext());
    }

    class Body {
        String user_name;
        String id;
        String check_code;
    }
}
