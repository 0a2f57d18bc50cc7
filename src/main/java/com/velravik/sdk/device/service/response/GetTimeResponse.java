/*
 * Holds a time reply: a long now_time, a time-zone string, and two NTP server strings, each server
 * beside a boolean of matching name. All six fields have plain getters and setters that write only
 * their own field, so a server string and its boolean are set separately.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetTimeResponse extends BaseCmdResponse {

    /**
     * Kept as a raw long, since this class applies no epoch, unit or time-zone conversion.
     */
    long now_time;
    String time_zone;
    boolean has_ntp_server1;
    String ntp_server1;
    boolean has_ntp_server2;
    String ntp_server2;

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public boolean isHas_ntp_server1() {
        return has_ntp_server1;
    }

    public void setHas_ntp_server1(boolean has_ntp_server1) {
        this.has_ntp_server1 = has_ntp_server1;
    }

    public String getNtp_server1() {
        return ntp_server1;
    }

    public void setNtp_server1(String ntp_server1) {
        this.ntp_server1 = ntp_server1;
    }

    public boolean isHas_ntp_server2() {
        return has_ntp_server2;
    }

    public void setHas_ntp_server2(boolean has_ntp_server2) {
        this.has_ntp_server2 = has_ntp_server2;
    }

    public String getNtp_server2() {
        return ntp_server2;
    }

    public void setNtp_server2(String ntp_server2) {
        this.ntp_server2 = ntp_server2;
    }

    @Override public String toString() {
        // Strings are wrapped in single quotes, so an empty string prints as '' and a null one as
        // 'null'.
        return "GetTimeResponse{" +
            "now_time=" + now_time +
            ", time_zone='" + time_zone + '\'' +
            ", has_ntp_server1=" + has_ntp_server1 +
            ", ntp_server1='" + ntp_server1 + '\'' +
            ", has_ntp_server2=" + has_ntp_server2 +
            ", ntp_server2='" + ntp_server2 + '\'' +
            '}';
    }
}
