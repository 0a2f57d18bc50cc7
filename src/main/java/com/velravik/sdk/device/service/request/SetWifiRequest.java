/*
 * Holds wireless settings for one channel, an ESSID, an auth key and a WifiEncodeType, the same
 * three values SetWifiApRequest carries but without its IP and DNS fields.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.WifiEncodeType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWifiRequest extends BaseCmdRequest {

    int ch_no;
    String essid;
    String auth_key;
    WifiEncodeType enc_type;

    @Override
    public boolean checkNull() {
        if (essid == null
                || auth_key == null
                || enc_type == null) {
            return true;
        }
        return false;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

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
        return "SetWifiRequest{" +
                "ch_no=" + ch_no +
                ", essid='" + essid + '\'' +
                ", auth_key='" + auth_key + '\'' +
                ", enc_type=" + enc_type +
                '}';
    }
}
