/*
 * Checked error that ConfigParseHelper throws when the configuration asset is empty or malformed.
 */
package com.velravik.sdk.config;

public class DanaConfigVerifyError extends Throwable {

    public DanaConfigVerifyError(String message) {
        super(message);
    }
}
