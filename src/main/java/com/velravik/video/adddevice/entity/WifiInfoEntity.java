package com.velravik.video.adddevice.entity;

import java.io.Serializable;

/**
 * A Wi-Fi network as entered for device setup; WifiCache stores it as JSON keyed by SSID, and
 * the setup screens pass it along in intents.
 */
public class WifiInfoEntity implements Serializable {

    private String ssid;
    private String password;
    /**
     * The network's security capabilities as the phone reports them, e.g. "[WPA2-PSK-CCMP][ESS]".
     */
    private String capabilities;

    /**
     * Fields stay null until they are set.
     */
    public WifiInfoEntity() {
    }

    /**
     * Password may be empty for open networks; nothing here checks it.
     */
    public WifiInfoEntity(String ssid, String password, String capabilities) {
        this.ssid = ssid;
        this.password = password;
        this.capabilities = capabilities;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }
}
