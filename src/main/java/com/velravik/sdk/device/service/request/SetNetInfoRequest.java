/*
 * Carries the network settings for one channel as a command request: address, netmask, gateway,
 * DNS mode, two DNS names, an HTTP port and an IP type. The IP type is held as a plain int and
 * converted to and from IpType only at its accessors, while every other field is stored as given.
 * checkNull reports whether any of the six reference fields is still unset, and toString prints
 * all nine fields.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetNetInfoRequest extends BaseCmdRequest {

    int ch_no;
    /**
     * Holds the int form of IpType: setIp_type writes IpType.intVal() here and getIp_type maps it
     * back through IpType.getIpType, so until it is set the getter converts 0.
     */
    int ip_type;
    String ipaddr;
    String netmask;
    String gateway;
    DnsType dns_type;
    String dns_name1;
    String dns_name2;
    int http_port;

    @Override
    public boolean checkNull() {
        if (ipaddr == null
                || netmask == null
                || gateway == null
                || dns_type == null
                || dns_name1 == null
                || dns_name2 == null) {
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

    public IpType getIp_type() {
        return IpType.getIpType(this.ip_type);
    }

    /**
     * Calls intVal() on the argument, so passing null throws NullPointerException rather than
     * clearing the stored value.
     */
    public void setIp_type(IpType ip_type) {
        this.ip_type = ip_type.intVal();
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

    public DnsType getDns_type() {
        return dns_type;
    }

    public void setDns_type(DnsType dns_type) {
        this.dns_type = dns_type;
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

    public int getHttp_port() {
        return http_port;
    }

    public void setHttp_port(int http_port) {
        this.http_port = http_port;
    }

    @Override
    public String toString() {
        return "SetNetInfoRequest{" +
                "ch_no=" + ch_no +
                ", ip_type=" + ip_type +
                ", ipaddr='" + ipaddr + '\'' +
                ", netmask='" + netmask + '\'' +
                ", gateway='" + gateway + '\'' +
                ", dns_type=" + dns_type +
                ", dns_name1='" + dns_name1 + '\'' +
                ", dns_name2='" + dns_name2 + '\'' +
                ", http_port=" + http_port +
                '}';
    }
}
