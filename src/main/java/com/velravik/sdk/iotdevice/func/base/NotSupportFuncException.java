/*
 * Checked error BaseFunc.install throws when the device lacks the module's product type.
 */
package com.velravik.sdk.iotdevice.func.base;

public class NotSupportFuncException extends Throwable {

    public NotSupportFuncException() {
        super("Device not support function");
    }
}
