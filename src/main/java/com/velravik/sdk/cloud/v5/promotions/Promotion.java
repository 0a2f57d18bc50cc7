/*
 * Record of one device taking part in one activity, stored as a table row by PromotionDBManager.
 */
package com.velravik.sdk.cloud.v5.promotions;

public class Promotion {

    public String deviceId;
    public int activityId;
    public int yyyyMMddHH;

    public Promotion() {
    }

    public Promotion(String deviceId, int activityId, int happenDay) {
        this.deviceId = deviceId;
        this.activityId = activityId;
        this.yyyyMMddHH = happenDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Promotion promotion = (Promotion) o;

        // Equality and hashCode ignore yyyyMMddHH, so two records for the same device and activity
        // match whatever their time; a null deviceId throws NullPointerException here.
        return activityId == promotion.activityId && deviceId.equals(promotion.deviceId);

    }

    @Override
    public int hashCode() {
        int result = deviceId.hashCode();
        result = 31 * result + activityId;
        return result;
    }
}
