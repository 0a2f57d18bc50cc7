/*
 * Member availability flag with codes 0 for FORBIDDEN and 1 for AVAILABLE.
 */
package com.velravik.sdk.platform.constant.v3.family;

public enum FamilyMemberStatus {
    FORBIDDEN(0),
    AVAILABLE(1);
    private int status;

    FamilyMemberStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Defaults to FORBIDDEN for any value but 1, such as 2 or -1, and never returns null.
     */
    public static FamilyMemberStatus getFamilyMemberStatus(int status) {
        return status == FORBIDDEN.getStatus() ? FORBIDDEN :
                status == AVAILABLE.getStatus() ? AVAILABLE :
                        FORBIDDEN;
    }
}
