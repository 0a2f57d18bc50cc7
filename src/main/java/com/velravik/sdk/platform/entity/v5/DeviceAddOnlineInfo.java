/*
 * Carries the result of an added-and-online status query for one device: its id, added state,
 * owner name and alias, online type and product types. Every member is a plain getter or setter
 * with no checks.
 */
package com.velravik.sdk.platform.entity.v5;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import java.util.List;

/**
 * 描述:获取设备添加和在线状态信息的结果
 */
public class DeviceAddOnlineInfo {
    /**
     * Each field is null until its setter is called.
     */
    private String deviceId;
    private AddedState addedState;//设备是否被添加到设备列表
    private String ownerName;//拥有者的唯一标志
    private String ownerAlias;//拥有者的昵称
    private OnlineType onlineType;
    /**
     * The setter stores the caller's list reference as it is, so later changes to that list show
     * through getProductTypes. It stays null until set.
     */
    private List<ProductType> productTypes;

    public String getDeviceId() {
        return deviceId;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerAlias() {
        return ownerAlias;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setOwnerAlias(String ownerAlias) {
        this.ownerAlias = ownerAlias;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }
}
