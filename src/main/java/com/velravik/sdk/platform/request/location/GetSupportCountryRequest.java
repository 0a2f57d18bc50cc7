/*
 * Builds a GetCountryCodes request, passing the caller's page and page size to the base request;
 * the body holds only an ip address field, set to an empty string rather than left null.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;

public class GetSupportCountryRequest extends V3BaseRequest {
    public Body body = new Body();

    /**
     * 获取支持的国家码和国家名称
     * @param reqId             请求id
     * @param page              当前页
     * @param pageSize          一页大小
     */
    public GetSupportCountryRequest(int reqId, int page, int pageSize) {
        super("GetCountryCodes", reqId, page, pageSize);
        body.ipaddr = "";
    }

    private class Body {
        public String ipaddr;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
