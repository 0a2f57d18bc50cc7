/*
 * Holds the device's network settings: address, netmask, gateway, two DNS names and the HTTP port.
 * The getters for the two type fields convert the stored ints through IpType.getIpType and
 * DnsType.getDnsType, while toString prints the raw ints. setHttp_port is the only setter, so the
 * port is the one value a caller can change on a response it holds.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Network settings of the device, the fields of SetNetInfoRequest. ip_type and dns_type are the
 * raw codes, turned into IpType and DnsType on read.
 */
public class GetNetInfoResponse extends BaseCmdResponse {

    /**
     * Raw code; read it through getIp_type, which maps it to an IpType.
     */
    int ip_type;
    String ipaddr;
    String netmask;
    String gateway;
    int dns_type;
    String dns_name1;
    String dns_name2;
    int http_port;

    public IpType getIp_type() {
        return IpType.getIpType(ip_type);
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public String getNetmask() {
        return netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public DnsType getDns_type() {
        return DnsType.getDnsType(dns_type);
    }

    public String getDns_name1() {
        return dns_name1;
    }

    public String getDns_name2() {
        return dns_name2;
    }

    public int getHttp_port() {
        return http_port;
    }

    public void setHttp_port(int http_port) {
        this.http_port = http_port;
    }

    @Override
    public String toString() {
        return "GetNetInfoResponse{" +
                "ip_type=" + ip_type +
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
