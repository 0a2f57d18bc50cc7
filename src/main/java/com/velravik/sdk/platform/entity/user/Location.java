/*
 * Holds a longitude and latitude pair. toString gives longitude first; for example, 120.5 and
 * 30.25 give "120.5,30.25".
 */
package com.velravik.sdk.platform.entity.user;

/**
 * A position, sent as "lng,lat".
 */
public class Location {
    private double longitude;
    private double latitude;

    public Location(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        return longitude + "," + latitude;
    }
}
