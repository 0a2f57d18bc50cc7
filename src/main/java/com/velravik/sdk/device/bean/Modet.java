/*
 * Mutable holder for a flag, a region array with its count, and optional length and time values
 * guarded by hasLength and hasTime.
 */
package com.velravik.sdk.device.bean;

public class Modet {
    int flag;
    /**
     * regionCount is set separately from region and is not derived from region.length, so callers
     * keep the two in step themselves.
     */
    int regionCount;
    int[] region;
    boolean hasLength;
    int length;
    boolean hasTime;
    int time;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getRegionCount() {
        return regionCount;
    }

    public void setRegionCount(int regionCount) {
        this.regionCount = regionCount;
    }

    /**
     * Returns the stored array itself, so changes made through it change this object; setRegion
     * likewise keeps the caller's array.
     */
    public int[] getRegion() {
        return region;
    }

    public void setRegion(int[] region) {
        this.region = region;
    }

    public boolean isHasLength() {
        return hasLength;
    }

    public void setHasLength(boolean hasLength) {
        this.hasLength = hasLength;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public boolean isHasTime() {
        return hasTime;
    }

    public void setHasTime(boolean hasTime) {
        this.hasTime = hasTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
