/*
 * Holds a reply with a wifi_device int, an array of ApWifiInfo and a separate count, each with a
 * plain getter and setter. Setting the array leaves wifi_list_count unchanged, so a caller must
 * keep the two in step. toString prints each entry through its own toString via Arrays.toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetWifiApResponse extends BaseCmdResponse {

    int wifi_device;
    int wifi_list_count;
    ApWifiInfo[] wifi_list;

    public int getWifi_device() {
        return wifi_device;
    }

    public void setWifi_device(int wifi_device) {
        this.wifi_device = wifi_device;
    }

    public int getWifi_list_count() {
        return wifi_list_count;
    }

    public void setWifi_list_count(int wifi_list_count) {
        this.wifi_list_count = wifi_list_count;
    }

    public ApWifiInfo[] getWifi_list() {
        return wifi_list;
    }

    public void setWifi_list(ApWifiInfo[] wifi_list) {
        this.wifi_list = wifi_list;
    }

    @Override
    public String toString() {
        return "GetWifiApResponse{" +
                "wifi_device=" + wifi_device +
                ", wifi_list_count=" + wifi_list_count +
                ", wifi_list=" + Arrays.toString(wifi_list) +
                '}';
    }
}
