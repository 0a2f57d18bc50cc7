/*
 * Enumerates DNS query endpoints, a main host, regional alternatives and fallback entries given by
 * IP address, each exposing its URL through getHost.
 */
package com.velravik.sdk.dns.host;

public enum VelravikDnsHost {
    MAIN_HOST("https://app-dns.example/query"),
    ALERTNATIVE_SZ_HOST("https://app-dns-sz.example/query"),
    ALERTNATIVE_HK_HOST("https://app-dns-hk.example/query"),
    ALERTNATIVE_US_HOST("https://app-dns-us1.example/query"),
    ALERTNATIVE_EU_HOST("https://app-dns-eu.example/query"),

    /**
     * These entries use a raw IP address, so reaching them needs no name lookup.
     */
    FINAL_HK_IP("https://203.0.113.5/query"),
    FINAL_US_IP("https://203.0.113.6/query"),
    FINAL_SZ_IP("https://203.0.113.7/query"),
    ;

    private String host;

    VelravikDnsHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
