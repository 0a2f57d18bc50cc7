/*
 * Unchecked exception whose message always starts with the fixed "Velravik uninstalled!" prefix.
 * Any msg is appended directly with no separator, so it must bring its own leading space.
 */
package com.velravik.sdk.exception;

public class UnInstalledException extends RuntimeException{
    private static final long serialVersionUID = -7123562135766939L;
    private static final String ERR = "Velravik uninstalled!";

    public UnInstalledException() {
        super(ERR);
    }

    public UnInstalledException(String msg) {
        super(ERR + msg);
    }

    public UnInstalledException(String msg, Throwable cause) {
        super(ERR + msg, cause);
    }

    public UnInstalledException(Throwable cause) {
        super(ERR, cause);
    }
}
