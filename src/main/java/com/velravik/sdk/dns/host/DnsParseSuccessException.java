/*
 * Checked throwable that carries a DnsParseResult, so a resolved result can reach the code that
 * catches it.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseResult;

public class DnsParseSuccessException extends Throwable {
    private DnsParseResult result;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        this.result = result;
    }

    public DnsParseSuccessException(String message, DnsParseResult result, String host, Throwable cause) {
        super(message, cause);
        this.result = result;
    }

    /**
     * Returns the result given at construction, which may be null.
     */
    public DnsParseResult getResult() {
        return result;
    }
}
