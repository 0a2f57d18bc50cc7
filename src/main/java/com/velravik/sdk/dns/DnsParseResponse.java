/*
 * Holds the decoded reply: one entry per domain name with the IP addresses returned for it.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class DnsParseResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String domain_name;
        /**
         * May be null or empty, and DnsParseResult skips such entries.
         */
        public List<String> ip_addr;
    }

    @Override
    public <T extends BaseRequest> Class<T> getRelateRequestClass() {
        return null;
    }
}
