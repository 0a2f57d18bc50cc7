/*
 * Unchecked exception that holds a platform error code under the fixed message "PlatformApiError".
 * getErrorDescription turns that code into text through ErrorCodeUtil, using the context held by
 * the Velravik singleton's builder.
 */
package com.velravik.sdk.throwable;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.errorcode.ErrorCodeUtil;

public class PlatformApiError extends RuntimeException {
    private int mPlatformErrorCode;

    public PlatformApiError(int platformErrorCode) {
        super("PlatformApiError");
        this.mPlatformErrorCode = platformErrorCode;
    }

    public int getPlatformErrorCode() {
        return mPlatformErrorCode;
    }

    public String getErrorDescription(){
        return ErrorCodeUtil.getPlatformErrorCodeDescription(Velravik.get().getBuilder().getContext(),mPlatformErrorCode);
    }
}
