/*
 * Typed response for the serial Wi-Fi info call: getRelateRequestClass pairs it with
 * GetSerialWifiInfoRequest, and the single Body carries the returned serial element value and
 * check code as strings.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;

import java.io.Serializable;

/**
 * @hide
 */
public class GetSerialWifiInfoResponse extends BaseResponse implements Serializable {

    public Body body;

    @Override
    public Class<GetSerialWifiInfoRequest> getRelateRequestClass() {
        return GetSerialWifiInfoRequest.class;
    }

    /**
     * Body also implements Serializable, like its outer class, so the body field does not stop a
     * response from being serialized.
     */
    public class Body implements Serializable {
        public String  serial_data;                   // element value 序列号的元素值

        public String  check_code;                    // sd表/水表的校验码
    }
}
