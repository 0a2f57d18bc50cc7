/*
 * Holds a server, port and path and joins them into an address string.
 */
package com.velravik.sdk.platform.entity.cloud;

public class PayWebServer {

    private String mServer;
    private int mPort;
    private String mPath;

    public PayWebServer(String server, int port, String path) {
        this.mServer = server;
        this.mPort = port;
        this.mPath = path;
    }

    public void setServer(String server) {
        this.mServer = server;
    }

    public String getServer() {
        return this.mServer;
    }

    public void setPort(int port) {
        this.mPort = port;
    }

    public int getPort() {
        return this.mPort;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getPath() {
        return this.mPath;
    }

    public String getUrlString() {
        // Adds only a colon before the port and nothing between port and path. For server h, port
        // 8080 and path /pay the result is h:8080/pay.
        return mServer + ":" + mPort + mPath;
    }

    public String getUrlStringWithPath(String path) {
        return mServer + ":" + mPort + path;
    }
}
