/*
 * Request object for one channel whose number must be given when it is built, since the only
 * constructor takes it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取报警状态
 * ack:{@link com.velravik.sdk.device.service.request.SetSafeGuardPlanRequest}
 * nack:nack
 * 注意: 一次只能获取一个通道的状态
 */
public class GetSafeGuardPlanRequest extends BaseCmdRequest{
    /**
     * 0-9
     */
    private int ch_no;

    /**
     * There is no no-argument constructor, so every instance starts with an explicit channel;
     * setChanNo can still change it later.
     */
    public GetSafeGuardPlanRequest(int chanNo) {
        this.ch_no = chanNo;
    }

    /**
     * The accessors are named chanNo but read and write the private field ch_no.
     */
    public int getChanNo() {
        return ch_no;
    }

    public void setChanNo(int chanNo) {
        this.ch_no = chanNo;
    }

    @Override
    public String toString() {
        return "GetAlarmRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
