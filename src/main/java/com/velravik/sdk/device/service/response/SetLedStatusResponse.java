/*
 * Reply to an LED status change; status has a getter but no setter, so it keeps its default 0
 * unless assigned within this package.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class SetLedStatusResponse extends BaseCmdResponse {

    int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SetLedStatusResponse{" +
                "status=" + status +
                '}';
    }
}
