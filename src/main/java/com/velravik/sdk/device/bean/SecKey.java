package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

/**
 * Security key of a channel, see SetSecKeyRequest and GetSecKeyResponse.
 * The app sets no members on it, so it has none that can be missing.
 */
public class SecKey implements CheckNullAble {

    @Override
    public boolean checkNull() {
        // Constant false, so a SecKey never fails the null check.
        return false;
    }
}
