/*
 * Carries the decoded body of a lock state change push: the user, the lock state, how the lock was
 * opened and any exception type. PushMsg.getMessageBody creates it and fills it from the JSON keys
 * user, status, open_type and exception_type. The fields are package-private, so other classes in
 * this package can also read them directly.
 */
package com.velravik.sdk.platform.entity.v3;

import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;

public class LockMessage extends PushMsgBody {
    String user;
    LockState status;
    LockOpenType openType;
    LockExceptionType exception;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public LockState getStatus() {
        return status;
    }

    public void setStatus(LockState status) {
        this.status = status;
    }

    public LockOpenType getOpenType() {
        return openType;
    }

    public void setOpenType(LockOpenType openType) {
        this.openType = openType;
    }

    public void setException(LockExceptionType exception) {
        this.exception = exception;
    }

    public LockExceptionType getException() {
        return exception;
    }
}
