/*
 * Checked exception for a device missing from a cache; the no-argument constructor supplies a
 * fixed message and the others pass their arguments to Exception.
 */
package com.velravik.video.exception;

public class DeviceNotInCacheError extends Exception {

    public DeviceNotInCacheError() {
        super("device not in cache");
    }

    public DeviceNotInCacheError(String detailMessage) {
        super(detailMessage);
    }

    public DeviceNotInCacheError(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DeviceNotInCacheError(Throwable throwable) {
        super(throwable);
    }
}
