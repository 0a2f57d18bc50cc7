/*
 * Carries the id, name, password, device type, live type and connection of the device a command
 * targets, and BaseCmd.call takes it as its first argument. Only the id and the connection can be
 * read back through getters, and toString prints neither the name nor the password.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * The device a command is sent to, with its login and the connection to use. The connection is
 * kept as its magic name (see ConnectWay#getMagicName).
 */
public class CmdDeviceInfo {

    String device_id;
    String device_name;
    String device_pass;
    DeviceType device_type;
    LiveType live_type;
    String connectWay;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_pass(String device_pass) {
        this.device_pass = device_pass;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public void setLive_type(LiveType live_type) {
        this.live_type = live_type;
    }

    public String getConnectWay() {
        return connectWay;
    }

    /**
     * Keeps the magic name rather than the enum, so getConnectWay returns a String; a null
     * ConnectWay leaves the field null instead of throwing.
     */
    public void setConnectWay(ConnectWay connectWay) {
        this.connectWay = connectWay == null ? null : connectWay.getMagicName();
    }

    @Override
    public String toString() {
        return "CmdDeviceInfo{" +
                "device_id='" + device_id + '\'' +
                ", device_type=" + device_type +
                ", live_type=" + live_type +
                ", connectWay='" + connectWay + '\'' +
                '}';
    }
}
