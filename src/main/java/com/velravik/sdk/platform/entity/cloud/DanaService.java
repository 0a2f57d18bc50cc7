/*
 * Describes one cloud service on sale: numeric id, service type, record type, name and
 * description. Each of the five fields has a setter and no getter in this class, so the values it
 * holds are not read back through these accessors.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * A cloud service on sale.
 */
public class DanaService {
    private int serviceId;
    private ServiceType serviceType;
    private ServiceRecordType serviceRecordType;
    private String serviceName;
    private String desc;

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

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
