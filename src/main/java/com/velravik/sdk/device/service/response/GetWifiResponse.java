/*
 * Holds a reply with an essid string, an auth_key string and a WifiEncodeType, each with a plain
 * getter and setter that store the value as given.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.WifiEncodeType;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetWifiResponse extends BaseCmdResponse {

    String essid;
    String auth_key;
    WifiEncodeType enc_type;

    public String getEssid() {
        return essid;
    }

    public void setEssid(String essid) {
        this.essid = essid;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public WifiEncodeType getEnc_type() {
        return enc_type;
    }

    public void setEnc_type(WifiEncodeType enc_type) {
        this.enc_type = enc_type;
    }

    @Override
    public String toString() {
        // Both strings print in single quotes, auth_key included, and enc_type prints its own
        // text, or null when unset.
        return "GetWifiResponse{" +
                "essid='" + essid + '\'' +
                ", auth_key='" + auth_key + '\'' +
                ", enc_type=" +  enc_type+
                '}';
    }
}
