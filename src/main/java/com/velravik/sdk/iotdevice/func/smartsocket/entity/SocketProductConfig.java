/*
 * Plain holder of USB and jack counts and their name prefixes.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.entity;

public class SocketProductConfig {

    public String usbNamePrefix;
    public int usbNum;

    public String jackNamePrefix;
    public int jackNum;

}
