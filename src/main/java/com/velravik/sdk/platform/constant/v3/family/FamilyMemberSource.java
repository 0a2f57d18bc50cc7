/*
 * Two member-source constants keyed by codes 1 and 2, with a lookup from a code back to its
 * constant.
 */
package com.velravik.sdk.platform.constant.v3.family;

public enum FamilyMemberSource {
    CREATER_INVITE(1),
    MEMBER_JOIN(2);
    private int type;

    FamilyMemberSource(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Codes other than 2, including 0, resolve to CREATER_INVITE, so this lookup never returns
     * null.
     */
    public static FamilyMemberSource getFamilyMemberSource(int type) {
        return CREATER_INVITE.getType() == type ? CREATER_INVITE :
                MEMBER_JOIN.getType() == type ? MEMBER_JOIN :
                        CREATER_INVITE;
    }
}
