/*
 * Steps of device sharing keyed by codes 1 to 5, with a lookup from a code back to its constant.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum ShareActionType {
    OWN_SHARE_DEVICE(1),//拥有方分享设备
    RECIEVER_ACCEPT(2),//接受方同意
    RECIEVER_REFUSE(3),//接受方拒绝
    OWNER_CANNEL_SHARE(4),//拥有方取消分享
    SHARER_CANNEL_SHARE(5),//接受分享方 取消分享
    ;

    private int type;

    ShareActionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in declaration order and returns the first match. Each call builds a fresh
     * copy of the array, and a code outside 1 to 5 returns null.
     */
    public static ShareActionType type(int type){
        for (ShareActionType actionType : ShareActionType.values()) {
            if (actionType.getType() == type) {
                return actionType;
            }
        }
        return null;
    }
}
