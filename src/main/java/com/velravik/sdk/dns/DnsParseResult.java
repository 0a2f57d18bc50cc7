/*
 * Reduces a DnsParseResponse to a map from each domain name to the first IP address returned for
 * it.
 */
package com.velravik.sdk.dns;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DnsParseResult extends PlatformApiResult<DnsParseResponse> {
    private Map<String, String> parseResult;

    public DnsParseResult(DnsParseResponse v3Response) {
        super(v3Response);
        createBy(v3Response);
    }

    @Override
    public void createBy(DnsParseResponse v3Response) {
        // Rebuilt on each call, so a repeated createBy replaces earlier results rather than
        // merging them.
        parseResult = new HashMap<>();

        List<DnsParseResponse.Body> bodys = v3Response.body;
        if (bodys != null) {
            for (DnsParseResponse.Body body : bodys) {
                // Entries with no addresses are dropped, and a repeated domain name keeps the
                // entry seen last: a.x with [ipA, ipB] then a.x with [ipC] leaves a.x mapped to
                // ipC.
                if ((body.ip_addr != null) && (body.ip_addr.size() > 0)) {
                    parseResult.put(body.domain_name, body.ip_addr.get(0));
                }
            }
        }
    }

    public Map<String, String> getDnsResult() {
        return parseResult;
    }
}
