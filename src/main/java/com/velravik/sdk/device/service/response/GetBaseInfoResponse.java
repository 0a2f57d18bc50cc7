/*
 * Carries a device's identity and capability data: identifier, API and ROM version strings,
 * serial, name, DeviceType, channel count, storage size and free space, and up to three MAC
 * addresses. Optional values come in pairs of a has_ flag and the value. The setters keep flag and
 * value independent, so a reader should check the flag before trusting the value, which otherwise
 * stays 0 or null.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetBaseInfoResponse  extends BaseCmdResponse{
    String dana_id;
    String api_ver;
    String sn;
    String device_name;
    String rom_ver;
    DeviceType device_type;
    /**
     * has_ch_num defaults to false, and ch_num is 0 until set, so without the flag an absent count
     * cannot be told apart from a real count of zero.
     */
    boolean has_ch_num;
    int ch_num;
    /**
     * sdc_size and sdc_free are longs, so values beyond the int range fit; nothing checks that the
     * free value does not exceed the size.
     */
    long sdc_size;
    long sdc_free;

    /**
     * Each MAC string is paired with a has_ flag for its interface (wifi_2, wifi_5, eth), and all
     * three pairs behave the same way.
     */
    boolean has_mac_wifi_2;
    String mac_wifi_2;
    boolean has_mac_wifi_5;
    String mac_wifi_5;
    boolean has_mac_eth;
    String mac_eth;

    public String getDana_id() {
        return dana_id;
    }

    public void setDana_id(String dana_id) {
        this.dana_id = dana_id;
    }

    public String getApi_ver() {
        return api_ver;
    }

    public void setApi_ver(String api_ver) {
        this.api_ver = api_ver;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getRom_ver() {
        return rom_ver;
    }

    public void setRom_ver(String rom_ver) {
        this.rom_ver = rom_ver;
    }

    /**
     * Returns the stored DeviceType reference, which is null if it was never set.
     */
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

    public long getSdc_size() {
        return sdc_size;
    }

    public void setSdc_size(long sdc_size) {
        this.sdc_size = sdc_size;
    }

    public long getSdc_free() {
        return sdc_free;
    }

    public void setSdc_free(long sdc_free) {
        this.sdc_free = sdc_free;
    }

    public boolean isHas_mac_wifi_2() {
        return has_mac_wifi_2;
    }

    public void setHas_mac_wifi_2(boolean has_mac_wifi_2) {
        this.has_mac_wifi_2 = has_mac_wifi_2;
    }

    public String getMac_wifi_2() {
        return mac_wifi_2;
    }

    public void setMac_wifi_2(String mac_wifi_2) {
        this.mac_wifi_2 = mac_wifi_2;
    }

    public boolean isHas_mac_wifi_5() {
        return has_mac_wifi_5;
    }

    public void setHas_mac_wifi_5(boolean has_mac_wifi_5) {
        this.has_mac_wifi_5 = has_mac_wifi_5;
    }

    public String getMac_wifi_5() {
        return mac_wifi_5;
    }

    public void setMac_wifi_5(String mac_wifi_5) {
        this.mac_wifi_5 = mac_wifi_5;
    }

    public boolean isHas_mac_eth() {
        return has_mac_eth;
    }

    public void setHas_mac_eth(boolean has_mac_eth) {
        this.has_mac_eth = has_mac_eth;
    }

    public String getMac_eth() {
        return mac_eth;
    }

    public void setMac_eth(String mac_eth) {
        this.mac_eth = mac_eth;
    }

    /**
     * Strings are wrapped in single quotes, so a null string prints as 'null'; device_type prints
     * unquoted through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "GetBaseInfoResponse{" +
                "dana_id='" + dana_id + '\'' +
                ", api_ver='" + api_ver + '\'' +
                ", sn='" + sn + '\'' +
                ", device_name='" + device_name + '\'' +
                ", rom_ver='" + rom_ver + '\'' +
                ", device_type=" + device_type +
                ", has_ch_num=" + has_ch_num +
                ", ch_num=" + ch_num +
                ", sdc_size=" + sdc_size +
                ", sdc_free=" + sdc_free +
                ", has_mac_wifi_2=" + has_mac_wifi_2 +
                ", mac_wifi_2='" + mac_wifi_2 + '\'' +
                ", has_mac_wifi_5=" + has_mac_wifi_5 +
                ", mac_wifi_5='" + mac_wifi_5 + '\'' +
                ", has_mac_eth=" + has_mac_eth +
                ", mac_eth='" + mac_eth + '\'' +
                '}';
    }
}
