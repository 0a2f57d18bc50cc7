/*
 * Holds a layout reply as plain fields: two matrix dimensions, two change values, and two int
 * arrays, each array with its own separate count. Every field has a plain getter and setter that
 * writes only that field, so no count is tied to its array's length and a caller must set both.
 * toString prints both arrays through Arrays.toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetLayoutResponse extends BaseCmdResponse {
    int matrix_x;
    int matrix_y;
    /**
     * Kept apart from chans, since setChans does not update it, so the count and chans.length can
     * disagree.
     */
    int chans_count;
    int[] chans;
    int layout_change;
    int chan_pos_change;
    int use_chs_count;
    int[] use_chs;

    public int getMatrix_x() {
        return matrix_x;
    }

    public void setMatrix_x(int matrix_x) {
        this.matrix_x = matrix_x;
    }

    public int getMatrix_y() {
        return matrix_y;
    }

    public void setMatrix_y(int matrix_y) {
        this.matrix_y = matrix_y;
    }

    public int getChans_count() {
        return chans_count;
    }

    public void setChans_count(int chans_count) {
        this.chans_count = chans_count;
    }

    /**
     * Returns the stored array itself rather than a copy, so a caller's writes to it change this
     * response.
     */
    public int[] getChans() {
        return chans;
    }

    public void setChans(int[] chans) {
        this.chans = chans;
    }

    public int getLayout_change() {
        return layout_change;
    }

    public void setLayout_change(int layout_change) {
        this.layout_change = layout_change;
    }

    public int getChan_pos_change() {
        return chan_pos_change;
    }

    public void setChan_pos_change(int chan_pos_change) {
        this.chan_pos_change = chan_pos_change;
    }

    public int getUse_chs_count() {
        return use_chs_count;
    }

    public void setUse_chs_count(int use_chs_count) {
        this.use_chs_count = use_chs_count;
    }

    public int[] getUse_chs() {
        return use_chs;
    }

    public void setUse_chs(int[] use_chs) {
        this.use_chs = use_chs;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the element list, or the text null for an unset array, instead of
        // an array identity hash.
        return "GetLayoutResponse{" +
                "matrix_x=" + matrix_x +
                ", matrix_y=" + matrix_y +
                ", chans_count=" + chans_count +
                ", chans=" + Arrays.toString(chans) +
                ", layout_change=" + layout_change +
                ", chan_pos_change=" + chan_pos_change +
                ", use_chs_count=" + use_chs_count +
                ", use_chs=" + Arrays.toString(use_chs) +
                '}';
    }
}
