/*
 * Row of the net_port table, mapped by the xutils annotations: an id key plus ssid, port and
 * result columns. The class has setters only, so code outside it writes these values but reads
 * none of them directly.
 */
package com.velravik.sdk.netport;

import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.Table;

/**
 * A port tried on one Wi-Fi ssid; result true when it worked.
 */
@Table(name = "net_port")
public class NetPortBean {
    @Id
    private int id;

    @Column(column = "ssid")
    private String ssid;

    @Column(column = "port")
    private int port;

    @Column(column = "result")
    private boolean result;

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
