/*
 * Checked error BaseFunc emits when a command runs before install; the detail constructor prepends
 * the detail, e.g. "hub" gives "hub Not Installed Device".
 */
package com.velravik.sdk.iotdevice.func.base;

public class NotInstalledDeviceException extends Throwable {

    private final static String TAG = "Not Installed Device";

    public NotInstalledDeviceException() {
        super(TAG);
    }

    public NotInstalledDeviceException(String detailMessage) {
        super(detailMessage + " " + TAG);
    }

}
