/*
 * Wraps one SensorStatus with a getter and setter, and with no toString here, printing it uses the
 * inherited one.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SensorStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetSensorStatusResponse extends BaseCmdResponse {
    SensorStatus status;

    public SensorStatus getStatus() {
        return status;
    }

    public void setStatus(SensorStatus status) {
        this.status = status;
    }
}
