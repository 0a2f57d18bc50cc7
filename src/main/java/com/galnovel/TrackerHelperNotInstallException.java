/*
 * Checked exception whose message states that the tracker helper is not installed.
 */
package com.galnovel;

public class TrackerHelperNotInstallException extends Exception {
    public TrackerHelperNotInstallException() {
        super("Tracker Helper not install");
    }
}
