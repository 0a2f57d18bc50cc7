/*
 * Describes one layer of layered encoding: a bc id that picks the bitrate tier, and an optional
 * BcFilter. checkNull reports true whenever filter is null, whatever hasBcFilter says, and
 * otherwise returns the filter's own check. So a layer with hasBcFilter false and no filter still
 * reports true.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

/**
 * <p>描述：分层编码信息</p>
 */
public class BcInfo implements CheckNullAble {

    /**
     * bc:byte control;
     * bc id 0/1/2/3, 拒绝0为最高码率，是cif大卡口分辨率<p>
     * 1为250k D1;2为300k D2; 3为400k D3
     */
    public int bcId;

    /**
     * The fields are public, so callers can set them directly without going through the setters.
     */
    public boolean hasBcFilter;

    public BcFilter filter;

    public int getBcId() {
        return bcId;
    }

    public void setBcId(int bcId) {
        this.bcId = bcId;
    }

    public boolean isHasBcFilter() {
        return hasBcFilter;
    }

    public void setHasBcFilter(boolean hasBcFilter) {
        this.hasBcFilter = hasBcFilter;
    }

    public BcFilter getFilter() {
        return filter;
    }

    public void setFilter(BcFilter filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        return "BcInfo{" +
                "bcId=" + bcId +
                ", hasBcFilter=" + hasBcFilter +
                ", filter=" + filter +
                '}';
    }

    @Override
    public boolean checkNull() {
        boolean result = false;

        if (null == filter) {
            result = true;
        } else {
            result = filter.checkNull();
        }

        return result;
    }
}
