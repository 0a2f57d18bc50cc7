/*
 * Holds the channel number and the raw LED status code for set_led_status; neither value is
 * range-checked here, so whatever int the setters receive is what the request carries.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 设置LED灯状态
 * request:set_led_status
 * ack:{@link com.velravik.sdk.device.service.response.SetLedStatusResponse}
 */
public class SetLedStatusRequest extends BaseCmdRequest {

    int ch_no;
    int status;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SetLedStatusRequest{" +
                "ch_no=" + ch_no +
                ", status=" + status +
                '}';
    }
}
