/*
 * Lists the regional DNS query endpoints as constants, each holding its server URL, and can return
 * every URL in declaration order.
 */
package com.velravik.sdk.dns;

import java.util.ArrayList;
import java.util.List;

public enum VelravikDns {
    SZ("http://203.0.113.1:443/query"),
    HK("http://203.0.113.2:443/query"),
    US("http://203.0.113.3:443/query"),
    EU("http://203.0.113.4:443/query");

    private String server;

    VelravikDns(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }

    /**
     * Returns a new list on each call, ordered SZ, HK, US, EU as declared, so callers may change
     * it freely.
     */
    public static List<String> getAllServers() {
        List<String> serverList = new ArrayList<>();
        VelravikDns[] serverArr = VelravikDns.values();
        for (VelravikDns dnsServer : serverArr) {
            serverList.add(dnsServer.getServer());
        }
        return serverList;
    }
}
