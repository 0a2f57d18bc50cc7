/*
 * Checked throwable that only passes a detail message to Throwable and adds no fields.
 */
package com.velravik.sdk.throwable;

public class SDKInnerError extends Throwable {

    public SDKInnerError(String detailMsg) {
        super(detailMsg);
    }
}
