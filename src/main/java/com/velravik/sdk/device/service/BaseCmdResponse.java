package com.velravik.sdk.device.service;

/**
 * Base of all command responses. RxHelper stores the command's status code in code and, when it
 * is not 0, emits the response itself as the error.
 */
public class BaseCmdResponse extends Exception {

    public int code;

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        // Names the concrete subclass, e.g. "GetAlarmResponse code = 5".
        return getClass().getSimpleName() + " code = " + code;
    }

    @Override
    public String toString() {
        return "BaseCmdResponse{" +
                "code=" + code +
                '}';
    }
}
