/*
 * Handling outcomes keyed by codes 0 to 3. It shares its simple name with the push package's
 * MsgStatus, so an import must name the right package.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 *         Desc:处理结果
 */

public enum MsgStatus {
    UNHANDLE(0),
    AGREE(1),
    REFUSED(2),
    TIMEOUT(3);
    private int type;

    MsgStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unknown values such as 4 return null, whereas the push MsgStatus lookup falls back to
     * REFUSE.
     */
    public static MsgStatus getMsgStatus(int type){
        return type == UNHANDLE.getType() ? UNHANDLE :
                type == AGREE.getType() ? AGREE :
                        type == REFUSED.getType() ? REFUSED :
                                type == TIMEOUT.getType() ? TIMEOUT : null;
    }
}
