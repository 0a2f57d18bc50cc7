/*
 * Maps an int answer code to a message answer status and back: 0 is NO_ANSWER, 1 is ACCEPT and 2
 * is REFUSE.
 */
package com.velravik.sdk.platform.constant.push;

/**
 *         Desc:消息应答状态
 */

public enum MsgStatus {
    NO_ANSWER(0),
    ACCEPT(1),//allowed
    REFUSE(2);//refused

    int status;

    MsgStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    /**
     * Any code other than 0 or 1, such as 5 or -1, falls through to REFUSE, so this lookup never
     * returns null.
     */
    public static MsgStatus getMsgStatus(int status){
        return status == NO_ANSWER.getStatus() ? NO_ANSWER :
                status == ACCEPT.getStatus() ? ACCEPT :
                        REFUSE;
    }
}
