/*
 * Encodes a join-family request decision as 1 for agree or 0 for refuse.
 */
package com.velravik.sdk.platform.constant.familyrel;

/**
 * 家庭加入请求处理动作
 *
 */
public enum HandleJoinFamilyAction {
    AGREE(1), REFUSE(0);

    private final int value;

    HandleJoinFamilyAction(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    @Override
    public String toString() {
        // The lower-case text follows the value: 1 gives "agree" and everything else gives
        // "refuse".
        return value == 1 ? "agree" : "refuse";
    }
}
