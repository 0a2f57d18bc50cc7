/*
 * Holds one preset position: its numeric id, name, whether it is the default preset and whether it
 * has been set. checkNull reports a missing name, and toString labels the output PspInfo.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

public class Psp_PspInfo implements CheckNullAble{
    /**
     * 序号
     */
    int psp_id;
    /**
     * 预置位名称
     */
    String psp_name;
    /**
     * 是否默认预置位
     */
    boolean psp_default;
    /**
     * 是否创建预置位
     */
    boolean is_set;

    public int getPsp_id() {
        return psp_id;
    }

    public void setPsp_id(int psp_id) {
        this.psp_id = psp_id;
    }

    public String getPsp_name() {
        return psp_name;
    }

    public void setPsp_name(String psp_name) {
        this.psp_name = psp_name;
    }

    public boolean isPsp_default() {
        return psp_default;
    }

    public void setPsp_default(boolean psp_default) {
        this.psp_default = psp_default;
    }

    /**
     * The getter for is_set is named is_set() rather than following the isX pattern used by
     * isPsp_default.
     */
    public boolean is_set() {
        return is_set;
    }

    public void setIs_set(boolean is_set) {
        this.is_set = is_set;
    }

    @Override
    public String toString() {
        return "PspInfo{" +
                "psp_id=" + psp_id +
                ", psp_name='" + psp_name + '\'' +
                ", psp_default=" + psp_default +
                ", is_set=" + is_set +
                '}';
    }

    /**
     * Only psp_name is checked, since the other fields are primitives with defaults 0 and false.
     */
    @Override
    public boolean checkNull() {
        return psp_name == null;
    }
}
