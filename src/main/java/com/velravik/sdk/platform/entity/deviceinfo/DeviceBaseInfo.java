/*
 * Holds descriptive data for one device: serial number, id, photo path, product mode, factory
 * name, sites, logo and phone, product types, supported network configure methods, MAC and a media
 * flag. Each value is stored as given. The network list's setter and getter use names that differ
 * from its field.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

public class DeviceBaseInfo {
    private String sn;
    private String deviceId;
    private String photoPath;
    private String productMode;
    private String factoryName;
    private String factoryWebsite;
    private String factoryMallSite;
    private String factoryLogoPath;
    private List<ProductType> productTypes;
    /**
     * Written by setSupportedNetSet and read by getNetworkConfigureMethods; no accessor carries
     * this field's own name.
     */
    private List<NetworkConfigureMethod> supportedNetworks;
    private String facPhone;//厂商电话
    private String mac;
    /**
     * Exposed as isMedia and written by setMedia; false until set.
     */
    private boolean isMedia;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setFactoryWebsite(String factoryWebsite) {
        this.factoryWebsite = factoryWebsite;
    }

    public void setFactoryMallSite(String factoryMallSite) {
        this.factoryMallSite = factoryMallSite;
    }

    public void setFactoryLogoPath(String factoryLogoPath) {
        this.factoryLogoPath = factoryLogoPath;
    }

    /**
     * Keeps the caller's list by reference, like the network list.
     */
    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    /**
     * Stores the caller's list reference in supportedNetworks rather than copying it.
     */
    public void setSupportedNetSet(List<NetworkConfigureMethod> supportedNetSet) {
        this.supportedNetworks = supportedNetSet;
    }

    public void setMedia(boolean media) {
        this.isMedia = media;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getProductMode() {
        return productMode;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public String getFactoryWebsite() {
        return factoryWebsite;
    }

    public String getFactoryMallSite() {
        return factoryMallSite;
    }

    public String getFactoryLogoPath() {
        return factoryLogoPath;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    /**
     * Reads the list stored by setSupportedNetSet, and is null if that was never called.
     */
    public List<NetworkConfigureMethod> getNetworkConfigureMethods() {
        return supportedNetworks;
    }

    public boolean isMedia() {
        return isMedia;
    }

    /**
     * The phone string is stored as given, with no format check.
     */
    public void setFacPhone(String facPhone) {
        this.facPhone = facPhone;
    }

    public String getFacPhone() {
        return facPhone;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


}
