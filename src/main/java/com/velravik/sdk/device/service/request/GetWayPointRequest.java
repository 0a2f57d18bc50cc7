/*
 * Request object naming a channel and a query id, two ints that both start at 0; each has a getter
 * and setter, and toString prints both.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 获取航点进度
 * request:get_waypoint
 * nack: nack
 * ack: {@link com.velravik.sdk.device.service.request.SetWayPointRequest}
 */

public class GetWayPointRequest extends BaseCmdRequest{


    /**
     * ch_no : 1
     * query_id : 1
     */

    int ch_no;
    /**
     * Kept apart from ch_no, so one channel can be paired with different query ids; unset it reads
     * 0.
     */
    int query_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getQuery_id() {
        return query_id;
    }

    public void setQuery_id(int query_id) {
        this.query_id = query_id;
    }

    /**
     * Prints ch_no then query_id, matching their declaration order.
     */
    @Override
    public String toString() {
        return "GetWayPointRequest{" +
                "ch_no=" + ch_no +
                ", query_id=" + query_id +
                '}';
    }
}
