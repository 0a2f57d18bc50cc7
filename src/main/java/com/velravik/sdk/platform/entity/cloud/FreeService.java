/*
 * Describes one service inside a free service package: id, service type, record type, name, space
 * size, time length and count. Every field has a setter and no getter here, and no unit is given
 * for the int amounts.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * One service of a free service package.
 */
public class FreeService {
    private int serviceId;
    private ServiceType serviceType;
    private ServiceRecordType serviceRecordType;
    private String serviceName;
    /**
     * spaceSize, timeLen and num are plain ints; this class does not say what unit each one uses.
     */
    private int spaceSize;
    private int timeLen;
    private int num;

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceRecordType(ServiceRecordType serviceRecordType) {
        this.serviceRecordType = serviceRecordType;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
