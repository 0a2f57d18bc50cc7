/*
 * Holds a package id, an expiry time and a list of FreeService entries. setFreeServices keeps the
 * caller's list reference, so later changes to that list show through getFreeServices. An unset
 * list is null.
 */
package com.velravik.sdk.platform.entity.cloud;

import java.util.List;

public class FreeServiceInfo {

    private List<FreeService> freeServices;
    private int packageId;
    private long expireTime;

    public List<FreeService> getFreeServices() {
        return freeServices;
    }

    public void setFreeServices(List<FreeService> freeServices) {
        this.freeServices = freeServices;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
