/*
 * Describes a device seen on the local network: serial, IP, netmask, p2p port, device id, API
 * version string, DeviceType and an optional channel count. It is a mutable holder whose setters
 * and getters store and return each field unchanged, and toString prints every field for logging.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DeviceType;

public class LocalDevice {
    String sn;
    String ip;
    String netmask;
    /**
     * Stored as a plain int with no range check; it reads 0 until setP2pport is called.
     */
    int p2pport;
    String device_id;
    String version_api;
    DeviceType device_type;
    /**
     * ch_num is only meaningful when has_ch_num is true; neither setter touches the other field,
     * so both must be set together.
     */
    boolean has_ch_num;
    int ch_num;


    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public int getP2pport() {
        return p2pport;
    }

    public void setP2pport(int p2pport) {
        this.p2pport = p2pport;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getVersion_api() {
        return version_api;
    }

    public void setVersion_api(String version_api) {
        this.version_api = version_api;
    }

    public DeviceType getDevice_type() {
        return device_type;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public boolean isHas_ch_num() {
        return has_ch_num;
    }

    public void setHas_ch_num(boolean has_ch_num) {
        this.has_ch_num = has_ch_num;
    }

    public int getCh_num() {
        return ch_num;
    }

    public void setCh_num(int ch_num) {
        this.ch_num = ch_num;
    }

    /**
     * Strings are wrapped in single quotes and a null field prints as null; device_type is printed
     * through its own toString.
     */
    @Override
    public String toString() {
        return "LocalDevice{" +
                "sn='" + sn + '\'' +
                ", ip='" + ip + '\'' +
                ", netmask='" + netmask + '\'' +
                ", p2pport=" + p2pport +
                ", device_id='" + device_id + '\'' +
                ", version_api='" + version_api + '\'' +
                ", device_type=" + device_type +
                ", has_ch_num=" + has_ch_num +
                ", ch_num=" + ch_num +
                '}';
    }
}
