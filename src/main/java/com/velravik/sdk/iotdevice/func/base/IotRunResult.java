/*
 * Wraps a run-command result. The constructor copies the request id and response code and maps the
 * device's command outcome to IotCmdState; handle() leaves field parsing to the subclass's
 * fillData.
 */
package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.base.ResultCode;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * IoT指令结果
 */
public abstract class IotRunResult {

    protected int mRequestId;
    protected int mErrorCode;
    protected String mCoreMsg;
    protected int mCount;
    private final IotRunCmdResult mResult;
    /**
     * Null when the device reports a value other than 0 or 1.
     */
    private IotCmdState mCmdResult;
    public IotRunResult (IotRunCmdResult result) {
        this.mRequestId = result.getRequestId();
        this.mErrorCode = result.getResponseCode();
        this.mCmdResult = IotCmdState.getIotCmdState(result.getCmdResult());
        this.mResult = result;
    }

    protected abstract void fillData(IotRunCmdResult runCmdResult);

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
     * Only the platform response code counts here; getIotCmdState gives the device's own outcome.
     */
    public boolean success() {
        return ResultCode.resultOk(mErrorCode);
    }

    public IotCmdState getIotCmdState() {
        return mCmdResult;
    }

}
