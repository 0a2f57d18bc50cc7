/*
 * Holds one of the user's cloud orders: the service bought, its amounts, country, currency, pay
 * state, total fee and creation time. Order id, service name, currency, creation time, pay state
 * and total fee can be read back. The other fields have setters only. No value is checked.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.constant.cloud.PayState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;

/**
 * One of the user's cloud orders; create time in milliseconds.
 */
public class UserOrderCloudInfo {
    private String orderId;
    private int serviceId;
    private ServiceType serviceType;
    private ServiceRecordType serviceRecordType;
    private String serviceName;
    private int spaceSize;
    private int timeLen;
    private int num;
    private Country country;
    /**
     * The currency that totalFee is given in; the two are read together.
     */
    private Currency currency;
    private long createTime;
    /**
     * Pay state of the order, readable through getPayState.
     */
    private PayState payState;
    /**
     * A float, so the fee carries only float precision.
     */
    private float totalFee;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceRecordType(ServiceRecordType serviceRecordType) {
        this.serviceRecordType = serviceRecordType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setSpaceSize(int spaceSize) {
        this.spaceSize = spaceSize;
    }

    /**
     * setTiemLen is the only setter that writes timeLen; there is no setTimeLen in this class.
     */
    public void setTiemLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public PayState getPayState() {
        return payState;
    }

    public void setPayState(PayState payState) {
        this.payState = payState;
    }

    public float getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }
}
