/*
 * Serializable usage summary for a cloud service: its type and state, granted and used space in
 * GB, granted and used counts, and an hour count. Each field is set and read with no checks, and
 * unset numbers stay 0.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

import java.io.Serializable;

public class StatisticalCloudInfo implements Serializable {
    private ServiceType serviceType;
    private ServiceState serviceState;
    private int spaceSize;//指定空间大小；单位GB
    /**
     * Used space is a float while granted space is an int, so usage can be fractional. Nothing
     * here computes the remainder; a caller derives it, so 10 minus 2.5 leaves 7.5 GB.
     */
    private float usedSpaceSize;//已经上传的空间大小；单位GB
    private int num;//指定面数
    private int usedNum;//已用的面数
    private int timeLen;//指定小时数
    public ServiceType getServiceType() {
        return serviceType;
    }
    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
	public ServiceState getServiceState() {
		return serviceState;
	}
	public void setServiceState(ServiceState serviceState) {
		this.serviceState = serviceState;
	}
    public int getSpaceSize() {
        return spaceSize;
    }
    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }
    public float getUsedSpaceSize() {
        return usedSpaceSize;
    }
    public void setUsedSpaceSize(float usedSpaceSize) {
        this.usedSpaceSize = usedSpaceSize;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public int getUsedNum() {
        return usedNum;
    }
    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }
    public int getTimeLen() {
        return timeLen;
    }
    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

}
