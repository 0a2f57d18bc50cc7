/*
 * Turns a lock's reported long values into a lock state and, if present, an exception type. The
 * first value maps to the state and the second to the exception type. With a null or empty list
 * both stay null. With one value only the exception type stays null.
 */
package com.velravik.sdk.iotdevice.func.smartlock.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * @hide
 */

public class ObtainLockStateResult extends IotReportCmdResult {
    private LockState lockState;
    private LockExceptionType exceptionType;

    public ObtainLockStateResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null
                && result.getLongDatas() != null
                && !result.getLongDatas().isEmpty()) {
            // The first long is the lock state; unboxing assumes the list holds Long values, and it
            // is narrowed to int.
            long state = result.getLongDatas().get(0);
            this.lockState = LockState.getLockState((int) state);
            // A single-element list such as [1] sets only lockState, and exceptionType keeps its
            // earlier value.
            if (result.getLongDatas().size() > 1) {
                long exceptionCode = result.getLongDatas().get(1);
                exceptionType = LockExceptionType.getLockState((int) exceptionCode);
            }
        }
    }

    public LockState getLockState() {
        return lockState;
    }

    public LockExceptionType getExceptionType() {
        return exceptionType;
    }
}
