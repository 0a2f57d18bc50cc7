/*
 * Package-private holder for the protocol, host and port of a URL, each kept as a String, so the
 * port is text and no field is parsed or checked.
 */
package com.velravik.sdk.netport;

/**
 * Scheme, host and port of a request URL.
 */
class NetUrlEntity {
    private String mProtocol;
    private String mHost;
    private String mPort;

    public String getProtocol() {
        return mProtocol;
    }

    public void setProtocol(String protocol) {
        mProtocol = protocol;
    }

    public String getHost() {
        return mHost;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public String getPort() {
        return mPort;
    }

    public void setPort(String port) {
        mPort = port;
    }
}
