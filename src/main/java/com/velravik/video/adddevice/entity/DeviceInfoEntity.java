/*
 * A mutable holder for one device's details: id, model and maker strings, the owner nickname, and
 * the SDK's added, online and product-type values. The copy constructor and update() copy every
 * field one by one from another instance, so the two objects end up sharing the same String and
 * SDK value references. QueryDevModelImpl fills the fields through the setters in two passes,
 * first the added and online data and then the base info.
 */
package com.velravik.video.adddevice.entity;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

public class DeviceInfoEntity {

    /**
     * Used as the map key in QueryDevModelImpl when merging query results, and the only field set
     * before either query result is applied.
     */
    private String deviceId;
    private String model;
    private String company;
    /**
     * 当设备已经绑定时，会用到这个参数，显示设备能分享的账号的昵称
     */
    private String ownerAccount;
    /**
     * Set from the added/online lookup, together with ownerAccount and onlineType; stays null if
     * that lookup returned no entry for this device id.
     */
    private AddedState addedState;
    private OnlineType onlineType;
    /**
     * Set from the base-info lookup, together with model, company and photoUrl; holds only the
     * first product type the platform reported.
     */
    private ProductType productType;
    private String photoUrl;

    /**
     * Leaves every field null; callers fill the fields through the setters.
     */
    public DeviceInfoEntity() {

    }

    /**
     * Throws NullPointerException on a null argument, because the first getter call dereferences
     * it.
     */
    public DeviceInfoEntity(DeviceInfoEntity deviceInfoEntity) {
        deviceId = deviceInfoEntity.getDeviceId();
        model = deviceInfoEntity.getModel();
        company = deviceInfoEntity.getCompany();
        ownerAccount = deviceInfoEntity.getOwnerAccount();
        addedState = deviceInfoEntity.getAddedState();
        onlineType = deviceInfoEntity.getOnlineType();
        productType = deviceInfoEntity.getProductType();
        photoUrl = deviceInfoEntity.getPhotoUrl();
    }

    /**
     * Overwrites all eight fields, deviceId included, so afterwards this object matches the source
     * field for field; nulls in the source are copied as nulls rather than skipped.
     */
    public void update(DeviceInfoEntity deviceInfoEntity) {
        deviceId = deviceInfoEntity.getDeviceId();
        model = deviceInfoEntity.getModel();
        company = deviceInfoEntity.getCompany();
        ownerAccount = deviceInfoEntity.getOwnerAccount();
        addedState = deviceInfoEntity.getAddedState();
        onlineType = deviceInfoEntity.getOnlineType();
        productType = deviceInfoEntity.getProductType();
        photoUrl = deviceInfoEntity.getPhotoUrl();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOwnerAccount() {
        return ownerAccount;
    }

    public void setOwnerAccount(String ownerAccount) {
        this.ownerAccount = ownerAccount;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Wraps the String fields in single quotes and prints the three SDK values through their own
     * toString; null fields print as null.
     */
    @Override
    public String toString() {
        return "DeviceInfoEntity{" +
                "deviceId='" + deviceId + '\'' +
                ", model='" + model + '\'' +
                ", company='" + company + '\'' +
                ", ownerAccount='" + ownerAccount + '\'' +
                ", addedState=" + addedState +
                ", onlineType=" + onlineType +
                ", productType=" + productType +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }
}
