/*
 * Describes what one device command accepts: the BaseFunc class that issues it, the device and its
 * product types, the command, its parsed arguments and any linked-command rules.
 * IotConstraintHandler fills one per server command and stores it in a map keyed by this object's
 * own SupportControlCmd.
 */
package com.velravik.sdk.iotdevice.func.constraint;

import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;

import java.io.Serializable;
import java.util.List;

public class IotDeviceConstraint implements Serializable{
    /**
     * 对应功能类
     */
    private Class<? extends BaseFunc> mIotFuncClz;
    /**
     * 设备ID
     */
    private String mDeviceId;
    /**
     * 设备产品类型
     */
    private List<ProductType> mProductTypes;
    /**
     * 支持的控制命令
     */
    private SupportControlCmd mSupportControlCmd;
    /**
     * 参数列表
     */
    private List<Arg> mArgList;
    /**
     * 响应的关联控制命令对象
     */
    public List<RelateCmdInfo> mRelateCmdInfo;

    public Class<? extends BaseFunc> getIotFuncClz() {
        return mIotFuncClz;
    }

    public void setIotFuncClz(Class<? extends BaseFunc> iotFuncClz) {
        mIotFuncClz = iotFuncClz;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public List<ProductType> getProductTypes() {
        return mProductTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        mProductTypes = productTypes;
    }

    public SupportControlCmd getSupportControlCmd() {
        return mSupportControlCmd;
    }

    public void setSupportControlCmd(SupportControlCmd supportControlCmd) {
        mSupportControlCmd = supportControlCmd;
    }

    /**
     * Null rather than empty when the server sent no argument types or values.
     */
    public List<Arg> getArgList() {
        return mArgList;
    }

    public void setArgList(List<Arg> argList) {
        mArgList = argList;
    }

    /**
     * Null when there are no args or no relate text. It may be an empty list when no relate entry
     * split cleanly at $.
     */
    public List<RelateCmdInfo> getRelateCmdInfo() {
        return mRelateCmdInfo;
    }

    public void setRelateCmdInfo(List<RelateCmdInfo> relateCmdInfo) {
        this.mRelateCmdInfo = relateCmdInfo;
    }
}
