package com.velravik.sdk.netstate.entity;

import com.velravik.sdk.netstate.constant.NetType;

/**
 * A network the phone was on: its type and its id (the SSID for Wi-Fi).
 */
public class BaseNetInfo {
    protected NetType type;
    /**
     * When there are no Wi-Fi or mobile details, NetChangeManager stores the net id here instead.
     */
    protected String ssid;

    public NetType getType() {
        return type;
    }

    public void setType(NetType type) {
        this.type = type;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
