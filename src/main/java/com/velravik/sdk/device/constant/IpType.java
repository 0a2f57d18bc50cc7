/*
 * Pairs MANUAL and DHCP with 0 and 1. getIpType compares directly against both and returns null
 * for any other int, such as 2.
 */
package com.velravik.sdk.device.constant;

public enum IpType {
    MANUAL(0),
    DHCP(1),
    ;

    private final int num;

    IpType(int num) {
        this.num = num;
    }

    public int intVal() {
        return num;
    }

    public static IpType getIpType(int num) {
        IpType ipType = null;
        if (num == MANUAL.num) {
            ipType = MANUAL;
        } else if (num == DHCP.num) {
            ipType = DHCP;
        }
        return ipType;
    }
}
