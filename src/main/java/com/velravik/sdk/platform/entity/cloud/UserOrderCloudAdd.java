/*
 * Collects the fields of a new cloud order for the pay page: partner, notify URL, order id,
 * subject, seller, total fee, details, over time, show URL and an exter token. Every field has a
 * setter only, and no value is checked.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * A new cloud order as the pay page needs it.
 */
public class UserOrderCloudAdd {
    private String partnerId;
    private String notifyUrl;
    private String orderId;
    private String subject;
    private String sellerId;
    /**
     * A float, so the fee carries only float precision.
     */
    private float totalFee;
    private String details;
    /**
     * Held as a string rather than a number, so its format is whatever the caller passes in.
     */
    private String overTime;
    private String showUrl;
    private String exterToken;

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setTotalFee(float totalFee) {
        this.totalFee = totalFee;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setExterToken(String exterToken) {
        this.exterToken = exterToken;
    }
}
