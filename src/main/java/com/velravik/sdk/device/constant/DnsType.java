/*
 * Pairs MANUAL and DHCP with 0 and 1. getDnsType compares directly against both and returns null
 * for any other int, such as 2.
 */
package com.velravik.sdk.device.constant;

public enum DnsType {
    MANUAL(0),
    DHCP(1),
    ;

    private final int num;

    DnsType(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static DnsType getDnsType(int num) {
        DnsType dnsType = null;
        if (num == MANUAL.num) {
            dnsType = MANUAL;
        } else if (num == DHCP.num) {
            dnsType = DHCP;
        }
        return dnsType;
    }
}
