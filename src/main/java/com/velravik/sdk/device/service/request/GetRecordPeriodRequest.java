/*
 * Request object describing a channel and a time window with an interval, all held in private
 * fields; it can be built empty and filled with setters, or filled at once by the four-argument
 * constructor.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetRecordPeriodRequest extends BaseCmdRequest {

    /**
     * ch_no : 0-9
     * tm_start : 1483113924
     * tm_stop : 1483113924
     * tm_interval : 86400
     */

    private int ch_no;
    /**
     * The three time values are long, so values above the int limit, such as large epoch-style
     * numbers, fit without overflow.
     */
    private long tm_start;
    private long tm_stop;
    private long tm_interval;

    /**
     * Leaves every field at 0, so each one must be set before the request means anything.
     */
    public GetRecordPeriodRequest() {
    }

    /**
     * Arguments map in order: channelNo to ch_no, start to tm_start, end to tm_stop, interval to
     * tm_interval; new GetRecordPeriodRequest(2, 100, 200, 50) gives ch_no 2, tm_start 100,
     * tm_stop 200, tm_interval 50, with no check that start precedes end.
     */
    public GetRecordPeriodRequest(int channelNo, long start, long end, long interval) {
        this.ch_no = channelNo;
        this.tm_start = start;
        this.tm_stop = end;
        this.tm_interval = interval;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public long getTm_start() {
        return tm_start;
    }

    public void setTm_start(long tm_start) {
        this.tm_start = tm_start;
    }

    public long getTm_stop() {
        return tm_stop;
    }

    public void setTm_stop(long tm_stop) {
        this.tm_stop = tm_stop;
    }

    public long getTm_interval() {
        return tm_interval;
    }

    public void setTm_interval(long tm_interval) {
        this.tm_interval = tm_interval;
    }

    @Override
    public String toString() {
        return "GetRecordPeriodRequest{" +
                "ch_no=" + ch_no +
                ", tm_start=" + tm_start +
                ", tm_stop=" + tm_stop +
                ", tm_interval=" + tm_interval +
                '}';
    }
}
