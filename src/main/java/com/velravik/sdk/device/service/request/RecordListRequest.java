/*
 * Request object for listing records on a channel, carrying how to fetch (get_type), how many
 * (get_num) and a time value (last_time). The two constants give the get_type values this class
 * names; every field is set through its setter and printed by toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class RecordListRequest extends BaseCmdRequest{

    /**
     * Named values for get_type: 1 for next, 2 for previous.
     */
    public static final int GET_TYPE_NEXT = 1;
    public static final int GET_TYPE_PREV = 2;

    /**
     * ch_no : 0-9
     * get_type : 0
     * get_num : int32
     * last_time : 0
     */

    int ch_no;
    /**
     * Defaults to 0, which matches neither constant above; setGet_type accepts any int, so callers
     * should pass GET_TYPE_NEXT or GET_TYPE_PREV.
     */
    int get_type;
    int get_num;
    /**
     * Held as a long, so time values beyond the int range are kept intact.
     */
    long last_time;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getGet_type() {
        return get_type;
    }

    public void setGet_type(int get_type) {
        this.get_type = get_type;
    }

    public int getGet_num() {
        return get_num;
    }

    public void setGet_num(int get_num) {
        this.get_num = get_num;
    }

    public long getLast_time() {
        return last_time;
    }

    public void setLast_time(long last_time) {
        this.last_time = last_time;
    }

    @Override
    public String toString() {
        return "RecordListRequest{" +
                "ch_no=" + ch_no +
                ", get_type=" + get_type +
                ", get_num=" + get_num +
                ", last_time=" + last_time +
                '}';
    }

}
