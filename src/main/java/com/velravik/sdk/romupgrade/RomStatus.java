/*
 * Maps server firmware status codes to named states.
 */
package com.velravik.sdk.romupgrade;

public enum  RomStatus {
    NO_NEED(0), NEED_UPGRADE(1), DOWNLOADING(3), UPGRADING(4), UPGRADE_FAILED(5), NEW_ROM_DOWNLOAD_COMPLETE(7);
    private int status;

    RomStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Scans the constants in order and returns null for codes not listed. For example, 4 gives
     * UPGRADING and 8 gives null.
     */
    public static RomStatus getStatus(int status) {
        for(RomStatus s : values()) {
            if(status == s.getStatus()) {
                return s;
            }
        }
        return null;
    }
}
