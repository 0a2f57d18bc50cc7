/*
 * Wraps a report-data query result. The constructor copies the request id and response code, and
 * handle() passes the raw result to the subclass's fillData.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

/**
 * IoT指令结果
 */
public abstract class IotReportCmdResult {

    protected int mRequestId;
    protected int mErrorCode;
    protected String mCoreMsg;
    protected int mCount;
    private final GetDeviceReportDataResult mResult;

    /**
     * result must be non-null because it is dereferenced at once.
     */
    public IotReportCmdResult (GetDeviceReportDataResult result) {
        this.mRequestId = result.getRequestId();
        this.mErrorCode = result.getResponseCode();
        this.mResult = result;
    }

    protected abstract void fillData(GetDeviceReportDataResult runCmdResult);

    public void handle() {
        fillData(mResult);
    }

    public int getRequestId() {
        return mRequestId;
    }

    public int getResponseCode() {
        return mErrorCode;
    }

    /**
     * Depends only on the platform response code, not on the reported data.
     */
    public boolean success() {
        return ResultCode.resultOk(mErrorCode);
    }

}
