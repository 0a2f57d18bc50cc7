/*
 * Stores the raw int status and exposes it only in converted form.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetMotionTrackStatusResponse extends BaseCmdResponse {
    int status;

    /**
     * Converts the stored int on every call with MotionTrackStatus.getMotionTrackStatus, so an
     * unmatched code gives whatever that method returns.
     */
    public MotionTrackStatus getMotionTrackStatus() {
        return MotionTrackStatus.getMotionTrackStatus(status);
    }

    @Override
    public String toString() {
        return  "GetMotionTrackStatusResponse{" +
                "status=" + status +
                '}';
    }
}
