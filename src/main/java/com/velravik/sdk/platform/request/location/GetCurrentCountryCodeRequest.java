/*
 * Builds a GetCurrentCountryCode request whose body carries one address entry with empty location
 * and ip strings; the constructor fills everything, so a caller only supplies the request id.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetCurrentCountryCodeRequest extends V3BaseRequest {
    public Body body = new Body();

    /**
     * 获取当前国家码
     * @param requestId 请求id
     */
    public GetCurrentCountryCodeRequest(int requestId) {
        // The third and fourth arguments sit where other requests here pass page and page size;
        // this one fixes them at 1 and 65535.
        super("GetCurrentCountryCode", requestId, 1, 65535);
        List<AddressInfo> address_info = new ArrayList<>();
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.location = "";
        addressInfo.ipaddr = "";
        address_info.add(addressInfo);
        body.address_info = address_info;
    }

    private class Body {
        public List<AddressInfo> address_info;
    }

    private class AddressInfo {
        public String location;
        public String ipaddr;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
