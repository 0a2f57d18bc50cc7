/*
 * Wi-Fi form of BaseNetInfo holding DHCP data, link speed, quality, password and BSSID, filled
 * through the nested Builder. Of these only bssid has a getter; type and SSID come from
 * BaseNetInfo.
 */
package com.velravik.sdk.netstate.entity;

import android.net.DhcpInfo;

public class WifiNetInfo extends BaseNetInfo {
    private DhcpInfo dhcpInfo;
    private int linkSpeed;
    private int quality;
    private String password;
    private String bssid;

    public String getBssid() {
        return bssid;
    }

    public static class Builder {
        private final WifiNetInfo info = new WifiNetInfo();

        public Builder setDhcpInfo(DhcpInfo dhcpInfo) {
            info.dhcpInfo = dhcpInfo;
            return this;
        }

        /** Android gives a named network's SSID in double quotes; the bare name is kept. */
        public Builder setSSid(String ssid) {
            // Example: the SSID Office wrapped in double quotes becomes Office, while a value
            // lacking either the leading or the trailing quote is kept unchanged; a null ssid
            // throws NullPointerException.
            info.ssid = ssid.replaceAll("^\"(.*)\"$", "$1");
            return this;
        }

        public Builder setLinkSpeed(int linkSpeed) {
            info.linkSpeed = linkSpeed;
            return this;
        }

        public Builder setQuality(int quality) {
            info.quality = quality;
            return this;
        }

        public Builder setPassword(String password) {
            info.password = password;
            return this;
        }

        public Builder setBssid(String bssid) {
            info.bssid = bssid;
            return this;
        }

        /**
         * Returns the one held instance, so setters called after build still change it.
         */
        public WifiNetInfo build() {
            return info;
        }
    }
}
