package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Raw warning tone status of the channel, as SetWarningToneStatusRequest sends it.
 */
public class GetWarningToneStatusResponse extends BaseCmdResponse {

    int status;

    /**
     * Returns the raw code unconverted; read it with the same values that
     * SetWarningToneStatusRequest sends.
     */
    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "GetWarningToneStatusResponse{" +
                "status=" + status +
                '}';
    }
}
