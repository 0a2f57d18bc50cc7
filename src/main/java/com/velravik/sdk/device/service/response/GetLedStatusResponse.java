/*
 * Holds one int status read through getStatus, and with no setter, only code in this package or a
 * subclass can assign it.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetLedStatusResponse extends BaseCmdResponse {
    int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "GetLedStatusResponse{" +
                "status=" + status +
                '}';
    }
}
