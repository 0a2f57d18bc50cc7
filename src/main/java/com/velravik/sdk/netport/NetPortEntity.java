/*
 * Per-ssid record of usable and unusable ports, kept in NetPortCache's memory cache.
 */
package com.velravik.sdk.netport;

import java.util.ArrayList;
import java.util.List;

class NetPortEntity {

    private String mSsid;
    private List<Integer> mUsablePorts;
    private List<Integer> mUnusablePorts;

    public String getSsid() {
        return mSsid;
    }

    public void setSsid(String ssid) {
        this.mSsid = ssid;
    }

    /**
     * Lists are created lazily, so both getters never return null even after a setter stored null;
     * NetPortCache changes the returned lists in place.
     */
    public List<Integer> getUsablePorts() {
        if (mUsablePorts == null) {
            mUsablePorts = new ArrayList<>();
        }
        return mUsablePorts;
    }

    public void setUsablePorts(List<Integer> usablePorts) {
        mUsablePorts = usablePorts;
    }

    public List<Integer> getUnusablePorts() {
        if (mUnusablePorts == null) {
            mUnusablePorts = new ArrayList<>();
        }
        return mUnusablePorts;
    }

    public void setUnusablePorts(List<Integer> unusablePorts) {
        this.mUnusablePorts = unusablePorts;
    }
}
