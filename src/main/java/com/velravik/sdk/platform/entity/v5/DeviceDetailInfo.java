/*
 * Holds the details of one device as snake_case fields, each with a getter and a setter named
 * after it. The fields are the id, display name, serial number, channel count, location, IP
 * address, owner name and nickname, online state, a class code and a net-set capability string. No
 * method checks or parses these values, and the strings are kept exactly as set.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.device.OnlineType;

public class DeviceDetailInfo {
    /**
     * The fields are package-private, so code in this package can read and write them directly.
     * The strings and online start as null, and channel_num starts at 0.
     */
    String device_id;
    String like_name;
    String sn;
    int channel_num;
    String location;
    String ipaddr;//ip 地址
    String owner_name;//拥有者的唯一标志
    String owner_like_name;//拥有者的昵称
    OnlineType online;
    String class_code;
    /**
     * Kept as one raw string; nothing here splits it into separate capabilities.
     */
    String sup_netset;  //设备net_set的能力集合


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getLike_name() {
        return like_name;
    }

    public void setLike_name(String like_name) {
        this.like_name = like_name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getChannel_num() {
        return channel_num;
    }

    /**
     * Any int is accepted, including zero or a negative count.
     */
    public void setChannel_num(int channel_num) {
        this.channel_num = channel_num;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getOwner_like_name() {
        return owner_like_name;
    }

    public void setOwner_like_name(String owner_like_name) {
        this.owner_like_name = owner_like_name;
    }

    public OnlineType getOnline() {
        return online;
    }

    public void setOnline(OnlineType online) {
        this.online = online;
    }

    public String getClass_code() {
        return class_code;
    }

    public void setClass_code(String class_code) {
        this.class_code = class_code;
    }

    public String getSup_netset() {
        return sup_netset;
    }

    public void setSup_netset(String sup_netset) {
        this.sup_netset = sup_netset;
    }
}
