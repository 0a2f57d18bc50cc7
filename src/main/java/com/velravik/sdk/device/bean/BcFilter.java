package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

/**
 * Filter of a layered-coding (bc) setting, see BcInfo.
 * The app sets no members on it, so it has none that can be missing.
 */
public class BcFilter implements CheckNullAble {

    @Override
    public boolean checkNull() {
        // Constant false, so a BcFilter never fails the null check.
        return false;
    }
}
