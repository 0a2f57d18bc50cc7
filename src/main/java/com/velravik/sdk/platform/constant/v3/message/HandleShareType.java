/*
 * Responses to a share request, keyed by codes 1 and 2.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 *         Desc:同意 拒绝
 */

public enum HandleShareType {
    AGREE(1),
    REFUSE(2);

    private int num;

    HandleShareType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Code 0 is not used here, so 0 and any value above 2 return null.
     */
    public static HandleShareType getHandleShareType(int num){
        return num == AGREE.num ? AGREE :
                num == REFUSE.num ? REFUSE :
                        null;
    }
}
