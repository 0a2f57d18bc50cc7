/*
 * Holds the device's cloud record server as host, port and path, and joins them into one address
 * string.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * The cloud record server of a device.
 */
public class DeviceServerInfo {
    private String deviceId;
    private String server;
    private int port;
    private String path;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * server:port/path
     */
    public String getServerPath() {
        // A null path counts as empty and a missing leading slash is added; for example, server
        // "s", port 80 and path "rec" give "s:80/rec", and a null path gives "s:80/".
        String p = path == null ? "" : path;
        return server + ":" + port + (p.startsWith("/") ? p : "/" + p);
    }
}
