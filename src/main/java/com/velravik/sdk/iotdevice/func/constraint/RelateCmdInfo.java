/*
 * Holds one parsed entry of a command's relate text: the linked command, two integers read from
 * the entry, and the limit Arg that follows its $. parseRelateCmdInfo builds it and gives mArg the
 * owning command's first argument type.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

import java.io.Serializable;

/**
 * 命令关联对应的值的具体对象。<p/>
 *
 */
public class RelateCmdInfo implements Serializable{
    /**
     * 要关联的命令
     */
    public SupportControlCmd mRelateCmd;
    /**
     * 命令关联的命令参数的位置
     */
    public int mArgIndex;
    /**
     * 命令关联的命令参数的值的位置
     */
    public int mEnumValue;
    /**
     * 命令关联的枚举值或者范围值
     */
    public Arg mArg;

    public SupportControlCmd getRelateCmd() {
        return mRelateCmd;
    }

    public void setRelateCmd(SupportControlCmd relateCmd) {
        this.mRelateCmd = relateCmd;
    }

    public int getArgIndex() {
        return mArgIndex;
    }

    public void setArgIndex(int argIndex) {
        this.mArgIndex = argIndex;
    }

    /**
     * The third dash-separated number of the entry, for example 2 for x-0-2.
     */
    public int getEnumValue() {
        return mEnumValue;
    }

    public void setEnumValue(int enumValue) {
        this.mEnumValue = enumValue;
    }

    public Arg getArg() {
        return mArg;
    }

    public void setArg(Arg arg) {
        this.mArg = arg;
    }
}
