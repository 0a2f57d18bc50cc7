/*
 * Request object that carries one channel number in a public ch_no field, with a getter, a setter
 * and a toString that prints it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取照明灯计划
 * request : get_light_plan
 * nack : nack
 * ack : {@link com.velravik.sdk.device.service.response.FloodLightResponse}
 */
public class GetFloodLightPlanRequest extends BaseCmdRequest{

    /**
     * 0
     */
    public int ch_no;

    /**
     * Because ch_no is public, callers can also read or write it directly; this getter and
     * setCh_no only mirror that field.
     */
    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetFloodLightPlanRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

}
