/*
 * Groups message flags by device: a device id and a list of MsgFlagDetail entries, each pairing a
 * day_time value with an integer status. toString prints the list through each entry's own
 * toString.
 */
package com.velravik.sdk.platform.entity.v5;

import java.util.List;

public class MsgFlagEntity {
    String device_id;

    /**
     * The setter stores the list by reference. It is null until set, and then toString prints
     * "null".
     */
    List<MsgFlagDetail> device_msg;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public List<MsgFlagDetail> getDevice_msg() {
        return device_msg;
    }

    public void setDevice_msg(List<MsgFlagDetail> device_msg) {
        this.device_msg = device_msg;
    }

    @Override
    public String toString() {
        return "MsgFlagEntity{" +
                "device_id='" + device_id + '\'' +
                ", device_msg=" + device_msg +
                '}';
    }

    /**
     * Static nested, so entries can be created without an enclosing MsgFlagEntity. Both fields
     * start at 0.
     */
    public static class MsgFlagDetail{
        long day_time;

        int status;

        public long getDay_time() {
            return day_time;
        }

        public void setDay_time(long day_time) {
            this.day_time = day_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "MsgFlagEntity{" +
                    "day_time=" + day_time +
                    ", status=" + status +
                    '}';
        }
    }
}
