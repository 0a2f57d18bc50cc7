/*
 * Two deletion scopes keyed by int codes, with a lookup from a code back to its constant.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum DeleteMessageType {
    CLEAR_SINGLE(0),//清除单个设备消息
    CLEAR_ALL(1);//清除所有消息

    int type;

    public int getType() {
        return type;
    }

    DeleteMessageType(int type) {
        this.type = type;
    }

    /**
     * Checks CLEAR_ALL first, but the codes differ, so the order has no effect; values other than
     * 0 or 1 give null.
     */
    public static DeleteMessageType getDeleteMessageType(int type){
        return type == CLEAR_ALL.getType() ? CLEAR_ALL :
                type == CLEAR_SINGLE.getType() ? CLEAR_SINGLE : null;
    }
}
