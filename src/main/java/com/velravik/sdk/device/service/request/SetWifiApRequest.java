/*
 * Carries a wireless configuration for one channel: IP addressing, two DNS names, an ESSID, an
 * auth key and a WifiEncodeType. Unlike SetNetInfoRequest, ip_type here is a raw int passed
 * straight through with no IpType conversion. checkNull requires all eight reference fields, and
 * toString includes every field.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.WifiEncodeType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetWifiApRequest extends BaseCmdRequest {

    int ch_no;
    /**
     * Raw int with no range check; it defaults to 0 when unset.
     */
    int ip_type;
    String ipaddr;
    String netmask;
    String gateway;
    String dns_name1;
    String dns_name2;
    String essid;
    String auth_key;
    /**
     * Held as the enum value itself and tested in checkNull, so a request without an encoding type
     * reports missing data.
     */
    WifiEncodeType enc_type;

    @Override
    public boolean checkNull() {
        if (ipaddr == null
                || netmask == null
                || gateway == null
                || dns_name1 == null
                || dns_name2 == null
                || essid == null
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

    public int getIp_type() {
        return ip_type;
    }

    public void setIp_type(int ip_type) {
        this.ip_type = ip_type;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns_name1() {
        return dns_name1;
    }

    public void setDns_name1(String dns_name1) {
        this.dns_name1 = dns_name1;
    }

    public String getDns_name2() {
        return dns_name2;
    }

    public void setDns_name2(String dns_name2) {
        this.dns_name2 = dns_name2;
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
        return "SetWifiApRequest{" +
                "ch_no=" + ch_no +
                ", ip_type=" + ip_type +
                ", ipaddr='" + ipaddr + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", dns_name1='" + dns_name1 + '\'' +
                ", dns_name2='" + dns_name2 + '\'' +
                ", essid='" + essid + '\'' +
                ", auth_key='" + auth_key + '\'' +
                ", enc_type=" + enc_type +
                '}';
    }
}
