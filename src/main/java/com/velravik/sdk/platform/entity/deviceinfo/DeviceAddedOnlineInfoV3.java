/*
 * Holds a device id with its AddedState, OnlineType, owner name and alias, and product types. Each
 * value is stored as given, with no checks. DeviceAddedOnlineInfoV4 extends this with an
 * ExistedState.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;

import java.util.List;

public class DeviceAddedOnlineInfoV3 {
    private String deviceId;
    private AddedState addedState;
    private OnlineType onlineType;
    /**
     * Owner name and alias are separate strings, and neither is derived from the other.
     */
    private String ownerName;
    private String ownerAlias;
    /**
     * Null until set. setProductTypes keeps the caller's list reference, so later edits to that
     * list show here.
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
