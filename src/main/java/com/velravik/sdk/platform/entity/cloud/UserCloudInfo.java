/*
 * Serializable bean for one cloud storage service record. It holds identifiers, the service kind
 * and description, a space and time quota, the device channel it refers to, cycle data,
 * timestamps, photo and site data, a storage location and a pay method code. Every accessor reads
 * or writes its field directly with no checks or conversions, so unset references are null and
 * unset numbers 0. toString reports most fields but not all of them.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.SaveSite;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;

import java.io.Serializable;

public class UserCloudInfo implements Serializable {
    /**
     * Four separate identifiers: id, the server-given cloudId, orderId and a numeric serviceId.
     * Nothing here ties them together, so each must be set on its own.
     */
    private String id;
    private String cloudId;
    private String orderId;
    private int serviceId;
    private ServiceType serviceType;

    /**
     * The service record type is an enum separate from serviceType. The two are set independently,
     * with no check that they agree.
     */
    private ServiceRecordType serviceRecordType;
    private String serviceName;
    private String desc;

    /**
     * Space quota and usage are both floats here, unlike the int granted space in
     * StatisticalCloudInfo. No unit is stated in this class, and no remainder is computed.
     */
    private float spaceSize;
    private float usedSpaceSize;
    private int timeLen;

    /**
     * The device id and channel name the channel this record refers to. CloudDeviceInfo and
     * CloudStateInfo carry the same pair.
     */
    private String deviceId;
    private int channel;
    private UseType useType;
    private Country country;
    private String cycleId;//自定义的周期id（区别于服务器给的cloudId）
    private int cycleDays;// 游客云存在的天数
    /**
     * Cycle state is a bare int code, not an enum like the other state fields, so its allowed
     * values come only from callers.
     */
    private int cycleState;
    /**
     * createTime carries no stated unit, so check it before comparing it with expireTime.
     */
    private long createTime;
    private long expireTime;//服务过期时间戳；单位s

    /**
     * The site path and the photo URL and parameter are kept as raw strings; nothing here builds
     * or checks an address from them.
     */
    private String sitePath;
    private String photoUrl;
    private String photoParam;

    /**
     * The storage site enum and the URL and bucket strings are stored independently, so setting
     * one does not update the others.
     */
    private SaveSite saveSite;
    private String cloudUrl;
    private String cloudBucket;

    /**
     * The pay method is a bare int code, with no enum or range check here.
     */
    private int payMethod;

    public int getCycleDays() {
        return cycleDays;
    }

    public void setCycleDays(int cycleDays) {
        this.cycleDays = cycleDays;
    }

    /**
     * cycleId is never derived from cloudId here, so a caller must set it.
     */
    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public int getCycleState() {
        return cycleState;
    }

    public void setCycleState(int cycleState) {
        this.cycleState = cycleState;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public SaveSite getSaveSite() {
        return saveSite;
    }

    public void setSaveSite(SaveSite saveSite) {
        this.saveSite = saveSite;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getCloudBucket() {
        return cloudBucket;
    }

    public void setCloudBucket(String cloudBucket) {
        this.cloudBucket = cloudBucket;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoParam() {
        return photoParam;
    }

    public void setPhotoParam(String photoParam) {
        this.photoParam = photoParam;
    }

    public String getSitePath() {
        return sitePath;
    }

    public void setSitePath(String sitePath) {
        this.sitePath = sitePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceRecordType getServiceRecordType() {
        return serviceRecordType;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getSpaceSize() {
        return spaceSize;
    }

    public void setSpaceSize(float spaceSize) {
        this.spaceSize = spaceSize;
    }

    public float getUsedSpaceSize() {
        return usedSpaceSize;
    }

    public void setUsedSpaceSize(float usedSpaceSize) {
        this.usedSpaceSize = usedSpaceSize;
    }

    public int getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(int timeLen) {
        this.timeLen = timeLen;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * useType and country are enums. Null is accepted, and toString then prints the text null.
     */
    public UseType getUseType() {
        return useType;
    }

    public void setUseType(UseType useType) {
        this.useType = useType;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        // Omits cycleId, cycleDays, cycleState and payMethod, and labels desc as user_desc. Any
        // null field prints as the text null.
        return "UserCloudInfo [id=" + id + ", cloudId=" + cloudId
                + ", orderId=" + orderId + ", serviceId=" + serviceId
                + ", serviceType=" + serviceType + ", serviceRecordType="
                + serviceRecordType + ", serviceName=" + serviceName
                + ", user_desc=" + desc + ", spaceSize=" + spaceSize
                + ", usedSpaceSize=" + usedSpaceSize + ", timeLen=" + timeLen
                + ", deviceId=" + deviceId + ", channel=" + channel
                + ", useType=" + useType + ", country=" + country
                + ", createTime=" + createTime + ", expireTime=" + expireTime
                + ", sitePath=" + sitePath + ", photoUrl=" + photoUrl
                + ", photoParam=" + photoParam + ", saveSite=" + saveSite
                + ", cloudUrl=" + cloudUrl + ", cloudBucket=" + cloudBucket
                + "]";
    }

}
