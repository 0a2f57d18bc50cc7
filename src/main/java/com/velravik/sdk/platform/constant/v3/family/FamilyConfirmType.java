/*
 * Three confirmation states keyed by codes 0, 1 and 2, with a lookup from a code to its constant.
 */
package com.velravik.sdk.platform.constant.v3.family;

public enum FamilyConfirmType {
    MEMBER_CONFIRM(0),
    IS_CONFIRMED(1),
    CREATER_CONFIRM(2);
    private int type;

    FamilyConfirmType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike several sibling lookups, an unknown code such as 3 returns null here, so callers must
     * check the result before dereferencing it.
     */
    public static FamilyConfirmType getFamilyConfirmType(int type) {
        return type == MEMBER_CONFIRM.getType() ? MEMBER_CONFIRM :
                type == IS_CONFIRMED.getType() ? IS_CONFIRMED :
                        type == CREATER_CONFIRM.getType() ? CREATER_CONFIRM :
                                null;
    }
}
