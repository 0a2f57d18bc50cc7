/*
 * Holds one flight telemetry snapshot as plain fields with paired getters and setters. The fields
 * are integer counters and state codes, double-valued attitude, speed, distance and position
 * readings, and waypoint progress. Nothing validates or converts the values: each setter stores
 * its argument as given, and fields never set keep Java defaults (0 or 0.0). toString prints every
 * field in declaration order for logging.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class FlightStatusResponse extends BaseCmdResponse {

    int state;
    int gps_num;
    int battery;
    /**
     * flight_time and fly_time are separate fields with separate accessors, and setting one never
     * updates the other, so a caller must read whichever one the filling code populates.
     */
    int flight_time;
    double altitude;
    double head;
    double speed;
    double pitch;
    double roll;
    double distance;
    double longitude;
    double latitude;
    /**
     * way_point_num and cur_way_point are stored independently, and nothing checks that the
     * current waypoint lies within the count.
     */
    int way_point_num;
    int cur_way_point;
    int fly_time;

    public int getFly_time() {
        return fly_time;
    }

    public void setFly_time(int fly_time) {
        this.fly_time = fly_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGps_num() {
        return gps_num;
    }

    public void setGps_num(int gps_num) {
        this.gps_num = gps_num;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getFlight_time() {
        return flight_time;
    }

    public void setFlight_time(int flight_time) {
        this.flight_time = flight_time;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getHead() {
        return head;
    }

    public void setHead(double head) {
        this.head = head;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getPitch() {
        return pitch;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    public double getRoll() {
        return roll;
    }

    public void setRoll(double roll) {
        this.roll = roll;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getWay_point_num() {
        return way_point_num;
    }

    public void setWay_point_num(int way_point_num) {
        this.way_point_num = way_point_num;
    }

    public int getCur_way_point() {
        return cur_way_point;
    }

    public void setCur_way_point(int cur_way_point) {
        this.cur_way_point = cur_way_point;
    }

    /**
     * Prints both flight_time and fly_time, so a log line shows which of the two was filled.
     */
    @Override
    public String toString() {
        return "FlightStatusResponse{" +
                "state=" + state +
                ", gps_num=" + gps_num +
                ", battery=" + battery +
                ", flight_time=" + flight_time +
                ", altitude=" + altitude +
                ", head=" + head +
                ", speed=" + speed +
                ", pitch=" + pitch +
                ", roll=" + roll +
                ", distance=" + distance +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", way_point_num=" + way_point_num +
                ", cur_way_point=" + cur_way_point +
                ", fly_time=" + fly_time +
                '}';
    }
}
