/*
 * Checked throwable carrying a message and an optional cause for a failed DNS resolution.
 */
package com.velravik.sdk.dns.host;

public class DnsParseFailedException extends Throwable {

    public DnsParseFailedException(String message) {
        super(message);
    }

    public DnsParseFailedException(String message, Throwable cause) {
        super(message, cause);
    }

}
