/*
 * Encodes an invitation response as 1 for agree or 0 for refuse.
 */
package com.velravik.sdk.platform.constant.familyrel;

/**
 * 邀请处理动作
 *
 */
public enum HandleInvitationAction {
    AGREE(1), REFUSE(0);

    private final int value;

    HandleInvitationAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        // The text is derived from the value, so any value other than 1 prints "refuse".
        return value == 1 ? "agree" : "refuse";
    }
}
