/*
 * Checked throwable that carries an integer error code alongside its detail message.
 */
package com.velravik.sdk.throwable;

public class HttpError extends Throwable {
    private int mHttpErrorCode;

    public HttpError(int errorCode, String detailMsg) {
        super(detailMsg);
        this.mHttpErrorCode = errorCode;
    }

    public int getHttpErrorCode() {
        return mHttpErrorCode;
    }
}
